/*
 * Holds one itinerary in serialized form: kotlinx.serialization generates its encoder and decoder,
 * which write both instants as ISO-8601 text and pass each segment through its own serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must be present when decoding, or decoding fails; the trailing
 * nullable properties default to null, so absent keys decode as null.
 */
@Serializable
public data class RemoteItineraryStreamV2(
    public val id: String,
    @Serializable(with = InstantIso8601Serializer::class)
    public val departureDateTime: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    public val arrivalDateTime: Instant,
    public val segments: List<@Serializable(with = RemoteItineraryStreamSegmentV2Serializer::class) RemoteItineraryStreamSegmentV2>,
    public val durationInSeconds: Int,
    public val caloricExpenditure: Double,
    public val disruptionLevel: RemoteItineraryStreamDisruptionLevelV1,
    public val numberOfConnections: Int,
    public val trackingId: String,
    public val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,
    public val carboneDioxideEmissions: RemoteItineraryStreamCarboneDioxideEmissionsV1? = null,
    public val cost: RemoteItineraryStreamCostV2? = null,
    public val olympicsRestrictions: Boolean? = null,
    public val profile: String? = null,
    public val signature: String? = null,
)
