/*
 * Records that a smart alert dialog was skipped by lowering its hold-back counter in shared
 * preferences. Like the display check, it does nothing when the SDK is uninitialized (logging a
 * warning) or the user is unregistered. A counter only drops while its dialog's display flag is
 * on, and the suspended status counter only while the account is also activated.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.SmartAlertDialogType
import fr.galrotec.domain.smartalert.usecases.SmartAlertSkipDisplayingDialogUseCase
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import timber.log.Timber

class SmartAlertSkipDisplayingDialogUseCaseImpl @Inject constructor(
    private val smartAlertRepository: SmartAlertRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
) : SmartAlertSkipDisplayingDialogUseCase {

    override suspend operator fun invoke(dialogType: SmartAlertDialogType) {
        if (!smartAlertRepository.isInitialized()) {
            Timber.w("Vibe sdk not initialized")
            return
        }

        val isRegistered = smartAlertRepository.isRegistered().getOrDefault(false)
        if (!isRegistered) return
        when (dialogType) {
            SmartAlertDialogType.CMP -> decrementCMPHoldBackCount()
            SmartAlertDialogType.SuspendedStatus -> skipSuspendedStatusDialog()
        }
     }

    private fun decrementCMPHoldBackCount() {
        if (sharedPrefsRepository.shouldDisplayCMPDialog) {
            // No lower bound is applied, so repeated skips can take the count below zero, which
            // the display check treats like zero.
            sharedPrefsRepository.displayCMPDialogHoldBackCount -= 1
        }
    }

    private suspend fun skipSuspendedStatusDialog() {
        val isActivated = smartAlertRepository.isActivated().getOrDefault(false)
        if (sharedPrefsRepository.shouldDisplaySuspendedStatusDialog && isActivated) {
            sharedPrefsRepository.suspendedStatusDialogHoldBackCount -= 1
        }
    }
}
