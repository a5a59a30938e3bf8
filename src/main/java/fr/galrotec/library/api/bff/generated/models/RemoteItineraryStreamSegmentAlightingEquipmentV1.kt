/*
 * Serializable equipment kinds for leaving a segment, decoded by constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteItineraryStreamSegmentAlightingEquipmentV1 {
    ELEVATOR,
    MOVING_STAIRCASE,
    STAIRCASE,
}
