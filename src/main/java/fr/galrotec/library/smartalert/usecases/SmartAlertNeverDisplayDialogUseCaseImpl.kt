/*
 * Turns off a dialog for good by clearing its display flag in shared preferences. It runs
 * synchronously and does not check initialisation.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.SmartAlertDialogType
import fr.galrotec.domain.smartalert.usecases.SmartAlertNeverDisplayDialogUseCase
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import javax.inject.Inject

internal class SmartAlertNeverDisplayDialogUseCaseImpl @Inject constructor(
    private val prefsRepository: SharedPrefsRepository
) : SmartAlertNeverDisplayDialogUseCase {
    override fun invoke(param: SmartAlertDialogType) {
        // Each dialog type maps to its own flag; only the chosen flag is set to false and the
        // other keeps its value.
        when (param) {
            SmartAlertDialogType.CMP -> prefsRepository.setDisplayCMPDialog(false)
            SmartAlertDialogType.SuspendedStatus -> prefsRepository.setDisplaySuspendedStatusDialog(false)
        }
    }
}
