/*
 * Resumes smart alerts on the IO context after checking, in order, that the repository is
 * initialized, registered and not yet activated. The resume runs only for a User action or for one
 * matching the type saved in shared prefs. On success, the saved type is cleared and the CMP
 * dialog is reset.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.PauseResumeActionType
import fr.galrotec.domain.smartalert.usecases.SmartAlertResumeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class SmartAlertResumeUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val smartAlertRepository: SmartAlertRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
) : SmartAlertResumeUseCase {

    /**
     * Turns the CMP dialog display back on and zeroes its hold-back count; it is called only after
     * a resume succeeds.
     */
    private fun resetCmpDialog() {
        sharedPrefsRepository.setDisplayCMPDialog(true)
        sharedPrefsRepository.displayCMPDialogHoldBackCount = 0
    }

    override suspend operator fun invoke(type: PauseResumeActionType): Result<Unit> =
        withContext(contextProvider.io) {
            when {
                !smartAlertRepository.isInitialized() -> {
                    kotlin.Result.failure(IllegalStateException("SDK is not initialized"))
                }

                // A failed status query ends the whole block with that failure rather than being
                // read as false.
                !smartAlertRepository.isRegistered().getOrElse { return@withContext kotlin.Result.failure(it) } -> {
                    kotlin.Result.failure(Throwable("Is not registered"))
                }

                // If the passed type is not User and differs from the saved one, nothing resumes
                // and the else branch returns success.
                !smartAlertRepository.isActivated().getOrElse { return@withContext kotlin.Result.failure(it) }
                        && (type == PauseResumeActionType.User
                        || type == sharedPrefsRepository.pauseResumeActionType) -> {
                    smartAlertRepository.resume()
                        .onSuccess {
                            sharedPrefsRepository.pauseResumeActionType = null
                            resetCmpDialog()
                        }
                }

                else -> {
                    kotlin.Result.success(Unit)
                }
            }
        }
}
