/*
 * Stores the given string as the id of the first reward consulted by passing it straight to the
 * shared preferences repository, with no check on its value.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertSetFirstRewardConsultedUseCase
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository

import javax.inject.Inject

internal class SmartAlertSetFirstRewardConsultedUseCaseImpl @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
) : SmartAlertSetFirstRewardConsultedUseCase {

    override fun invoke(param: String) {
        sharedPrefsRepository.setFirstRewardIdConsulted(param)
    }
}
