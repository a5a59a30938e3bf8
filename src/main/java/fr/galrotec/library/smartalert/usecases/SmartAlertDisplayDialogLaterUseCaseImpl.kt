/*
 * Postpones a Smart Alert dialog by storing a hold-back count of 2 in shared preferences for the
 * given dialog type.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.SmartAlertDialogType
import fr.galrotec.domain.smartalert.usecases.SmartAlertDisplayDialogLaterUseCase
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository

import javax.inject.Inject

class SmartAlertDisplayDialogLaterUseCaseImpl @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository
) : SmartAlertDisplayDialogLaterUseCase {
    override operator fun invoke(param: SmartAlertDialogType) {
        // Each dialog type has its own counter, so postponing CMP leaves the suspended-status
        // count untouched, and the reverse holds too.
        when (param) {
            SmartAlertDialogType.CMP -> sharedPrefsRepository.setDisplayCMPDialogHoldBackCount(2)
            SmartAlertDialogType.SuspendedStatus -> sharedPrefsRepository.setSuspendedStatusDialogHoldBackCount(2)
        }
    }
}
