/*
 * Serializable model pairing one line with its list of alerting time slots and an everyTime flag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAlertingTimeSlotsForLineV1(
    val line: RemoteLineV11,
    val alerts: List<RemoteAlertingTimeSlotV1>,
    val everyTime: Boolean
)
