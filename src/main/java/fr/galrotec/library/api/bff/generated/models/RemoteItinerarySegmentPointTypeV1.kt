/*
 * Serializable enum of five point kinds, written and read by constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItinerarySegmentPointTypeV1 {

    ADDRESS,
    STOP_POINT,
    ACCESS,
    VLS_STATION,
    KICKSCOOTER

}
