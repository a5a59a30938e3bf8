/*
 * Models one itinerary in serialized form, with times as kotlinx-datetime Instants, and each
 * segment and the cost read and written by their own custom serializers.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * The last five properties default to null, so decoding succeeds when they are absent; every other
 * property must be present.
 */
@Serializable
public data class RemoteItineraryV6(
    val id: String,
    val departureTime: Instant,
    val arrivalTime: Instant,
    val segments: List<@Serializable(with = RemoteItinerarySegmentV6Serializer::class) RemoteItinerarySegmentV6>,
    val durationInSeconds: Int,
    val caloricExpenditure: Double,
    val disruptionLevel: RemoteDisruptionLevelV1,
    val numberOfConnections: Int,
    val trackingId: String,
    val accessibilityLevel: RemoteAccessibilityLevelV1? = null,
    val carboneDioxideEmissions: RemoteCarboneDioxideEmissionsV1? = null,
    @Serializable(with = RemoteItineraryCostV1Serializer::class)
    val cost: RemoteItineraryCostV1? = null,
    val profile: String? = null,
    val signature: String? = null,
)
