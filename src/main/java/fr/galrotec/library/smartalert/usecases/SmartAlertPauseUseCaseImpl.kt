/*
 * Pauses smart alert on the IO context after checking, in order, that the SDK is initialized,
 * registered and activated, then stores the triggering action type in shared preferences.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.PauseResumeActionType
import fr.galrotec.domain.smartalert.usecases.SmartAlertPauseUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SharedPrefsRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SmartAlertPauseUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val smartAlertRepository: SmartAlertRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
) : SmartAlertPauseUseCase {

    override suspend operator fun invoke(
        actionType: PauseResumeActionType,
    ): Result<Unit> = withContext(coroutineContextProvider.io) {
        if (!smartAlertRepository.isInitialized()) {
            return@withContext Result.failure(IllegalStateException("SDK is not initialized"))
        }

        // getOrElse with a labelled return passes repository errors straight out to the caller as
        // a failure Result instead of throwing.
        val isRegistered = smartAlertRepository.isRegistered().getOrElse {
            return@withContext Result.failure(it)
        }
        if (!isRegistered) {
            return@withContext Result.failure(Throwable("Is not registered"))
        }
        val isActivated = smartAlertRepository.isActivated().getOrElse {
            return@withContext Result.failure(it)
        }
        // There is nothing to pause when smart alert is not activated, so this counts as success
        // and no action type is stored.
        if (!isActivated) {
            return@withContext Result.success(Unit)
        }

        // The action type is saved only when the pause succeeds, and the pause Result itself
        // becomes the return value.
        smartAlertRepository.pause().onSuccess {
            sharedPrefsRepository.setPauseResumeActionType(actionType)
        }
    }
}
