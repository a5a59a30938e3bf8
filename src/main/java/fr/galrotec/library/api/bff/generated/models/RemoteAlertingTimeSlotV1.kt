/*
 * Serializable alerting time slot: one time slot and the days it applies to.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAlertingTimeSlotV1(
    val days: List<RemoteDays>,
    val timeSlot: RemoteTimeSlotV1,
)
