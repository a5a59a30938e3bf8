/*
 * Holds one VLS point of an itinerary segment. Only coordinates is required when decoding; every
 * other field defaults to null, so it may be left out of the JSON.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamSegmentVlsPointV1 (
    public val coordinates: RemoteGeographicCoordinatesV1,
    public val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1? = null,
    public val name: String? = null,
    public val type: RemoteItineraryStreamSegmentPointTypeV1? = null,
    /**
     * Zone identifier
     */
    public val zone: Int? = null,
    public val availableStands: Int? = null,
    public val ebike: Int? = null,
    public val mechanical: Int? = null
)
