/*
 * Stores the given string as the id of the last reward consulted by passing it straight to the
 * shared preferences repository, with no check on its value.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertSetLastRewardConsultedUseCase
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository

import javax.inject.Inject

internal class SmartAlertSetLastRewardConsultedUseCaseImpl @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
) : SmartAlertSetLastRewardConsultedUseCase {

    override fun invoke(param: String) {
        sharedPrefsRepository.setLastRewardIdConsulted(param)
    }
}
