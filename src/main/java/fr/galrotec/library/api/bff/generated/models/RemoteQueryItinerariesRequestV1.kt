/*
 * Request body for an itinerary query from origin to destination, serialized by
 * kotlinx.serialization with optional times written as ISO-8601 strings.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Both times default to null, and the class accepts none, one or both of them being set.
 */
@Serializable
data class RemoteQueryItinerariesRequestV1(val origin: RemoteGeographicCoordinatesV1, val destination: RemoteGeographicCoordinatesV1, val transportModes: List<RemoteItineraryTransportModeV1>, val withReducedMobility: Boolean, @Serializable(with = InstantIso8601Serializer::class) val arrivalTime: Instant? = null, @Serializable(with = InstantIso8601Serializer::class) val departureTime: Instant? = null)
