/*
 * Serializable kinds of comfort data, read and written by constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteItineraryStreamSegmentComfortTypeV1 {
    REAL_TIME,
    AVERAGE,
    PREDICTION,
}
