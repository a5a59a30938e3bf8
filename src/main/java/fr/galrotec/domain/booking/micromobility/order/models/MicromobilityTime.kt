/*
 * Ride timing: unlock and lock dates, plus the actual and maximum ride durations in minutes, all
 * nullable.
 */
package fr.galrotec.domain.booking.micromobility.order.models

import java.util.Calendar

data class MicromobilityTime(
    val unlockingDate: Calendar?,
    val lockingDate: Calendar?,
    val rideDurationInMinute: Long?,
    val maxRideDurationInMinutes: Long?
)
