/*
 * Enumerates alighting equipment; lacking @SerialName, each constant serializes as its own name,
 * e.g. "MOVING_STAIRCASE".
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Values: ELEVATOR, MOVING_STAIRCASE, STAIRCASE
 */
@Serializable
public enum class RemoteItinerarySegmentAlightingEquipmentV2 {
    ELEVATOR,
    MOVING_STAIRCASE,
    STAIRCASE,
}
