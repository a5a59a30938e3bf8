package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/* Default Human readable Time Slot (for Hour / Minutes) */
@Serializable
data class RemoteTimeSlotV1(

    val startRangeTime: RemoteTimeV1, //HH:MM

    val endRangeTime: RemoteTimeV1 //HH:MM

)
