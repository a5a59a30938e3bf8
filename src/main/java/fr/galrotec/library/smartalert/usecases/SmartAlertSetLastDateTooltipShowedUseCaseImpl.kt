/*
 * Saves the current instant, taken from the time repository, as the moment the tooltip was last
 * shown, through the shared preferences repository's property.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastDateTooltipShowedUseCase
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository

import javax.inject.Inject

internal class SmartAlertSetLastDateTooltipShowedUseCaseImpl @Inject constructor(
    private val timeRepository: TimeRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
) : SmartAlertSetLastDateTooltipShowedUseCase {

    override fun invoke() {
        sharedPrefsRepository.lastDateTooltipShowed = timeRepository.nowInstant()
    }
}
