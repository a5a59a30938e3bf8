/*
 * Fetches the current user on the IO context in two steps: a login check, then a user-data request
 * whose failure is mapped to a domain error. A missing session ends the call before any request is
 * made.
 */
package fr.galrotec.data.connect.usecases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class BonjourGetUserUseCaseImpl @Inject constructor(
    @BonjourAppAuth private val repository: AppAuthRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
) : AppAuthGetUserUseCase {

    override suspend fun invoke(): Either<AppAuthGetUserUseCase.Error, UserDomain> =
        withContext(coroutineContextProvider.io) {
            // 1. On vérifie si on est encore identifié
            val isLogged = repository.isLogged().getOrNull() ?: false
            // A failed isLogged result counts as not logged, so it also yields
            // SessionOrTokenExpired rather than Retry.
            if (!isLogged) return@withContext AppAuthGetUserUseCase.Error.SessionOrTokenExpired.left()

            // 2. Récupération des données utilisateur ; un 401 signifie une session expirée
            repository.getUserData().fold(
                onFailure = { throwable ->
                    if (throwable is HttpException && throwable.code() == 401) {
                        AppAuthGetUserUseCase.Error.SessionOrTokenExpired.left()
                    } else {
                        // Any other failure, such as a non-HTTP exception or a 500 response, is
                        // reported as retryable.
                        AppAuthGetUserUseCase.Error.Retry.left()
                    }
                },
                onSuccess = { user -> user.right() }
            )
        }
}
