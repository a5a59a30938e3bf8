/*
 * Refreshes the Idfm Connect tokens through the qualified repository on the io context and maps
 * the repository's RefreshResult to an Either that holds either the action the caller should take
 * or the new tokens. The locally cached user is invalidated after every outcome.
 */
package fr.galrotec.library.idfmconnect.usecases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.authentication.models.AppAuthTokensDomain
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.repositories.RefreshResult
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.idfmconnect.repository.IdfmConnectUserLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

/** Refresh! Refresh! Refresh! Tokens for the Idfm Connect token. */
class IdfmRefreshTokenUseCaseImpl @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val repository: AppAuthRepository,
    private val contextProvider: CoroutineContextProvider,
    private val localRepository: IdfmConnectUserLocalRepository,
) : AppAuthRefreshTokenUseCase {

    override suspend operator fun invoke(forceRefresh: Boolean): Either<AppAuthRefreshTokenUseCase.Error, AppAuthTokensDomain> {
        return withContext(contextProvider.io) {
            val result = repository.refreshToken(forceRefresh)
            // The when is an expression whose value is the returned Either; also runs
            // invalidateUser after whichever branch matched, for successes and errors alike,
            // without changing that value.
            when (result) {
                RefreshResult.Error -> {
                    // A plain refresh error also logs the user out, discards that logout's Result,
                    // and tells the caller to do nothing further.
                    repository.logout()
                    AppAuthRefreshTokenUseCase.Error.DoNothing.left()
                }
                // Network failures keep the session and ask the caller to retry, while an expired
                // session asks for a new login without calling logout here.
                RefreshResult.NetworkError -> AppAuthRefreshTokenUseCase.Error.Retry.left()
                RefreshResult.SessionExpired -> AppAuthRefreshTokenUseCase.Error.AskLoginAfterSessionExpired.left()
                is RefreshResult.Success -> result.authToken.right()
            }.also { localRepository.invalidateUser() }
            }
    }
}
