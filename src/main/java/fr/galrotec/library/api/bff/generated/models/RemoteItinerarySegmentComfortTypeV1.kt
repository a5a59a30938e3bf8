/*
 * Kinds of comfort value; each serializes under its constant name, e.g. "REAL_TIME".
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Values: REAL_TIME,AVERAGE,PREDICTION
 */
@Serializable
public enum class RemoteItinerarySegmentComfortTypeV1 {
    REAL_TIME,
    AVERAGE,
    PREDICTION,
}
