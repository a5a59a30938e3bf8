/*
 * Refreshes the app-auth tokens through the repository on the IO context and turns the refresh
 * result into either the new tokens or an error that tells the caller what to do next. A network
 * error asks for a retry. An expired session asks for a new login. Any other error logs the user
 * out and then returns DoNothing.
 */
package fr.galrotec.data.connect.usecases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.models.AppAuthTokensDomain
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.repositories.RefreshResult
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Takes the repository qualified with BonjourAppAuth, so every refresh and logout here goes to
 * that repository.
 */
class BonjourRefreshTokenUseCaseImpl @Inject constructor(
    @BonjourAppAuth private val repository: AppAuthRepository,
    private val contextProvider: CoroutineContextProvider,
) : AppAuthRefreshTokenUseCase {
    override suspend fun invoke(
        forceRefresh: Boolean,
    ): Either<AppAuthRefreshTokenUseCase.Error, AppAuthTokensDomain> =
        withContext(contextProvider.io) {
            when (val result = repository.refreshToken(forceRefresh = forceRefresh)) {
                is RefreshResult.Success ->
                    result.authToken.right()
                is RefreshResult.NetworkError -> {
                    AppAuthRefreshTokenUseCase.Error.Retry.left()
                }
                is RefreshResult.Error -> {
                    // Logout runs inside the same IO context and completes before DoNothing is
                    // returned.
                    repository.logout()
                    AppAuthRefreshTokenUseCase.Error.DoNothing.left()
                }
                RefreshResult.SessionExpired ->
                    AppAuthRefreshTokenUseCase.Error.AskLoginAfterSessionExpired.left()
            }
        }
}
