/*
 * Use-case contract that takes a ride's maximum duration in minutes and answers with a Boolean.
 */
package fr.galrotec.domain.booking.micromobility.ride.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface CheckPopupReminderUseCase :
    UseCaseWithParams<CheckPopupReminderUseCase.Param, Boolean> {
    data class Param(
        val rideMaxDurationInMinute: Long
    )
}
