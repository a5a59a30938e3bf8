/*
 * Authenticates a dashboard session token on the IO dispatcher. It returns a failure Result when
 * the repository is not initialized, and otherwise returns the repository's own Result unchanged.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.usecases.SmartAlertAuthenticateDashboardSessionUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class SmartAlertAuthenticateDashboardSessionUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: SmartAlertRepository,
): SmartAlertAuthenticateDashboardSessionUseCase {
    override suspend fun invoke(token: String): Result<Unit> = withContext(contextProvider.io) {
        // The initialization check comes first, so the token never reaches the repository before
        // setup.
        if (!repository.isInitialized()) return@withContext Result.failure(IllegalStateException("SDK is not initialized"))
        repository.authenticateUserDashboardSession(token)
    }
}
