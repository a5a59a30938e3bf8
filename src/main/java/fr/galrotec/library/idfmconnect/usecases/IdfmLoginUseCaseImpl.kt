/*
 * Ensures an authenticated IDFM session through the IdfmAppAuth-qualified AppAuthRepository, on
 * the IO context. invoke checks the login state and picks between a token refresh and a full
 * login. The private login helper turns the repository's LoginResult into a Result.
 */
package fr.galrotec.library.idfmconnect.usecases

import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.repositories.LoginResult
import fr.galrotec.domain.authentication.repositories.RefreshResult
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import javax.inject.Inject
import kotlinx.coroutines.withContext

class IdfmLoginUseCaseImpl @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val appAuthRepository: AppAuthRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : AppAuthLoginUseCase {

    // When already logged in, tries a token refresh first and falls back to a full login.
    override suspend operator fun invoke(): Result<Unit> {
        return withContext(coroutineContextProvider.io) {
            // If the isLogged check itself fails, onFailure still attempts a full login, so the
            // check's error is never returned to the caller.
            appAuthRepository.isLogged()
                .fold(
                    onSuccess = { isLogged ->
                        if (!isLogged) {
                            login()
                        } else {
                            when (appAuthRepository.refreshToken()) {
                                is RefreshResult.Success -> Result.success(Unit)
                                else -> login()
                            }
                        }
                    },
                    onFailure = { login() }
                )
        }
    }

    private suspend fun login(): Result<Unit> {
        return when (appAuthRepository.login()) {
            // Error carries no cause, so the failure holds only a generic Exception, and a caller
            // cannot tell a failed login from a canceled one.
            LoginResult.Error -> Result.failure(Exception("Login failed or canceled"))
            LoginResult.Success -> Result.success(Unit)
        }
    }
}
