/*
 * Serializable model of one tweet with its text, link and optional media, the date carried as an
 * ISO 8601 string.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Because media defaults to null, input without that key still decodes.
 */
@Serializable
public data class RemoteLineTweetV1(
    @Serializable(InstantIso8601Serializer::class)
    public val date: Instant,
    public val text: String,
    public val tweetUrl: String,
    public val media: RemoteTweetMediaV1? = null,
)
