/*
 * Serializable set of six segment point kinds; by default each constant is encoded as its name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteItineraryStreamSegmentPointTypeV1 {
    ADDRESS,
    STOP_POINT,
    ACCESS,
    VLS_STATION,
    KICKSCOOTER,
    BICYCLE
}
