/*
 * Holds one serialized ticket product: a label, a zone range, a quantity kept as text, and a
 * validity window.
 */
package fr.galrotec.library.tickets.datasource.history.model

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key decodes as null; both validity instants use
 * ISO-8601 strings.
 */
@Serializable
internal data class RemoteTicketsProduct(
    val label: String? = null,
    val zoneMin: Int? = null,
    val zoneMax: Int? = null,
    val quantity: String? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    val validityStart: Instant? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    val validityEnd: Instant? = null,
)
