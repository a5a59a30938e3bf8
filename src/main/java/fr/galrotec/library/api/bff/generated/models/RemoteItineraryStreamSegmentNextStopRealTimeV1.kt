package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Next stop real time information.
 */
@Serializable
data class RemoteItineraryStreamSegmentNextStopRealTimeV1 (

    @SerialName(value = "stopAreaId")
    val stopAreaId: String,

    @SerialName(value = "lineId")
    val lineId: String,

    @SerialName(value = "directionId")
    val directionId: String

)
