/*
 * Reports whether the alert feature is activated. It runs on the provider's IO context and returns
 * the answer in a Result instead of throwing.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertIsActivatedUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SmartAlertIsActivatedUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: SmartAlertRepository,
) : SmartAlertIsActivatedUseCase {

    override suspend operator fun invoke(): Result<Boolean> = withContext(contextProvider.io) {

        // An uninitialised repository gives a failure before registration or activation state is
        // read.
        if (!repository.isInitialized()) {
            return@withContext Result.failure(IllegalStateException("SDK is not initialized"))
        }

        // Only query the activation state once the device is known to be registered
        repository.isRegistered().map { isRegistered ->
            if (isRegistered)
                // isActivated returns its own Result inside map's Result; the fold below unwraps
                // it so a failure from either call reaches the caller unchanged, while an
                // unregistered device yields success(false).
                repository.isActivated()
            else
                Result.success(false)
        }.fold(
            onSuccess = { it },
            onFailure = { Result.failure(it) },
        )
    }
}
