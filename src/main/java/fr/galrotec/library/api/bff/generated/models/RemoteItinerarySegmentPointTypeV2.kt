/*
 * Serializable enum with the same five constants as the V1 enum, plus BICYCLE.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItinerarySegmentPointTypeV2 {

    ADDRESS,
    STOP_POINT,
    ACCESS,
    VLS_STATION,
    KICKSCOOTER,
    BICYCLE

}
