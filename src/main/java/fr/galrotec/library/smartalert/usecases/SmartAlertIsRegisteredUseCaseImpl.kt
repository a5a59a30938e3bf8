/*
 * Reports whether the device is registered, switching to the provider's IO context and returning
 * the repository's Result as it is.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertIsRegisteredUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SmartAlertIsRegisteredUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: SmartAlertRepository,
) : SmartAlertIsRegisteredUseCase {

    override suspend operator fun invoke(): Result<Boolean> = withContext(contextProvider.io) {

        // Initialisation is checked first, so a call made before setup fails with
        // IllegalStateException and never reaches isRegistered.
        if (!repository.isInitialized()) {
            return@withContext Result.failure(IllegalStateException("SDK is not initialized"))
        }

        repository.isRegistered()
    }
}
