/*
 * Holds one itinerary as a kotlinx.serialization record. Both timestamps are read and written as
 * ISO-8601 instants, while each segment and the cost go through their own serializers. The
 * trailing nullable properties default to null, so input may omit them.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Properties without a default are required, and decoding fails when any of them is missing from
 * the input.
 */
@Serializable
data class RemoteItineraryStreamV1(
    val id: String,
    @Serializable(with = InstantIso8601Serializer::class) val departureDateTime: Instant,
    @Serializable(with = InstantIso8601Serializer::class) val arrivalDateTime: Instant,
    val segments: List<@Serializable(with = RemoteItineraryStreamSegmentV1Serializer::class) RemoteItineraryStreamSegmentV1>,
    val durationInSeconds: Int,
    val caloricExpenditure: Double,
    val disruptionLevel: RemoteItineraryStreamDisruptionLevelV1,
    val numberOfConnections: Int,
    val trackingId: String,
    val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,
    val carboneDioxideEmissions: RemoteItineraryStreamCarboneDioxideEmissionsV1? = null,
    @Serializable(with = RemoteItineraryStreamCostV1Serializer::class) val cost: RemoteItineraryStreamCostV1? = null,
    val olympicsRestrictions: Boolean? = null,
    val profile: String? = null,
    val signature: String? = null,
)
