/*
 * Holds the stop area, line and direction ids for a next-stops preview, with an optional start
 * instant serialized as ISO-8601 text.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * startDate has a null default, so input that lacks that field still decodes.
 */
@Serializable
data class RemotePreviewNextStopsRequestV2 (
    val stopAreaId: String,
    val lineId: String,
    val directionId: String,
    @Serializable(with = InstantIso8601Serializer::class)
    val startDate: Instant? = null
)
