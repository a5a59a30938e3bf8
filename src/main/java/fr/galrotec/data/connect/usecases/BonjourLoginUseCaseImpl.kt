/*
 * Ensures a usable session on the IO context. A session that is already logged in is refreshed
 * first, and any other state goes through a full repository login. performLogin turns the
 * LoginResult into a Result<Unit>.
 */
package fr.galrotec.data.connect.usecases

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.repositories.LoginResult
import fr.galrotec.domain.authentication.repositories.RefreshResult
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class BonjourLoginUseCaseImpl @Inject constructor(
    @BonjourAppAuth private val repository: AppAuthRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : AppAuthLoginUseCase {

    override suspend fun invoke(): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            // A failed check gives null, which takes the full-login branch just like false.
            val isLogged = repository.isLogged().getOrNull()

            // Already logged in: try a token refresh first, fall back to a full login
            if (isLogged == true) {
                // Any refresh outcome other than Success falls back to a full login rather than
                // reporting a failure.
                when (repository.refreshToken()) {
                    is RefreshResult.Success -> Result.success(Unit)
                    else -> performLogin()
                }
            } else {
                performLogin()
            }
        }

    private suspend fun performLogin(): Result<Unit> {
        return when (val result = repository.login()) {
            LoginResult.Success -> Result.success(Unit)
            // The caller gets one message whether the login failed or was canceled.
            LoginResult.Error -> Result.failure(Exception("Login failed or canceled"))
        }
    }
}
