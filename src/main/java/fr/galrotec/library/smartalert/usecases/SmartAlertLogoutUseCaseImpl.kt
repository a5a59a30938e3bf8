/*
 * Logs out through the repository on the provider's IO context and wraps the outcome in a Result.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertLogoutUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SmartAlertLogoutUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: SmartAlertRepository,
) : SmartAlertLogoutUseCase {

    override suspend operator fun invoke(): Result<Unit> =  withContext(contextProvider.io) {

        // Before initialisation nothing is called and the caller gets an IllegalStateException
        // failure; afterwards the repository's own Result is passed on.
        if (!repository.isInitialized()) {
            return@withContext Result.failure(IllegalStateException("SDK is not initialized"))
        }

        repository.logout()
    }
}
