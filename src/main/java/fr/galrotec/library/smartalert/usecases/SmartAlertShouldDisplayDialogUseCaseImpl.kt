/*
 * Decides whether a smart alert dialog of the given type should be shown, using consent,
 * registration and activation from the repositories and per-dialog flags and hold-back counters
 * from shared preferences. invoke fails on an uninitialized SDK, answers false for unregistered
 * users, then delegates to a per-type check that always succeeds.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.SmartAlertDialogType
import fr.galrotec.domain.smartalert.usecases.SmartAlertShouldDisplayDialogUseCase
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject

class SmartAlertShouldDisplayDialogUseCaseImpl @Inject constructor(
    private val smartAlertRepository: SmartAlertRepository,
    private val userConsentRepository: UserConsentRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
): SmartAlertShouldDisplayDialogUseCase {

    override suspend fun invoke(dialogType: SmartAlertDialogType): Result<Boolean> {
        // An uninitialized SDK is reported as a failure rather than false, so callers can tell it
        // apart from a plain no.
        if (!smartAlertRepository.isInitialized()) return Result.failure(IllegalStateException("SDK is not initialized"))

        // A failed registration lookup counts as not registered, so no dialog is offered.
        val isRegistered = smartAlertRepository.isRegistered().getOrDefault(false)
        if (!isRegistered) return Result.success(false)
        return when (dialogType) {
            SmartAlertDialogType.CMP -> shouldDisplayCMPDialog()
            SmartAlertDialogType.SuspendedStatus -> shouldDisplaySuspendedDialog()
        }
    }

    private suspend fun shouldDisplayCMPDialog(): Result<Boolean> {
        val hasAccepted = userConsentRepository.hasAcceptedSmartAlert()

        val shouldDisplay = when {
            hasAccepted -> false
            !sharedPrefsRepository.shouldDisplayCMPDialog -> false
            // Any positive hold-back count blocks display: a count of 2 keeps the dialog hidden,
            // while 0 or a negative count lets it through.
            sharedPrefsRepository.displayCMPDialogHoldBackCount > 0 -> false
            else -> true
        }
        return Result.success(shouldDisplay)
    }

    private suspend fun shouldDisplaySuspendedDialog(): Result<Boolean> {
        // A failed activation lookup counts as inactive and hides the suspended status dialog.
        val isActivated = smartAlertRepository.isActivated().getOrDefault(false)

        val shouldDisplay = when {
            !sharedPrefsRepository.shouldDisplaySuspendedStatusDialog -> false
            sharedPrefsRepository.suspendedStatusDialogHoldBackCount > 0 -> false
            !isActivated -> false
            else -> true
        }
        return Result.success(shouldDisplay)
    }
}
