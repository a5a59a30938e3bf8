/*
 * Serializable segment point where only coordinates must be present; a missing accessibility
 * level, name or zone decodes as null.
 */
package fr.galrotec.library.api.bff.generated.models

@kotlinx.serialization.Serializable
public data class RemoteItinerarySegmentPointV3(
    val coordinates: RemoteGeographicCoordinatesV1,
    val accessibilityLevel: RemoteAccessibilityLevelV1? = null,
    val name: String? = null,
    val zone: kotlin.Int? = null,
)
