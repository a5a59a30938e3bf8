/*
 * Resolves the current user by checking the in-memory cache first. On a miss it asks the auth
 * repository whether a session exists and only then fetches user data. A fetched user is cached so
 * later calls skip the fetch. Every failure maps to one of two errors, SessionOrTokenExpired or
 * Retry.
 */
package fr.galrotec.library.idfmconnect.usecases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.idfmconnect.repository.IdfmConnectUserLocalRepository
import java.net.ProtocolException
import javax.inject.Inject
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

class IdfmGetUserUseCaseImpl @Inject constructor(
    @IdfmConnectModule.IdfmAppAuth private val appAuthRepository: AppAuthRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val idfmConnectUserLocalRepository: IdfmConnectUserLocalRepository,
) : AppAuthGetUserUseCase {
    override suspend operator fun invoke(): Either<AppAuthGetUserUseCase.Error, UserDomain> =
        withContext(coroutineContextProvider.io) {
            idfmConnectUserLocalRepository.getUser().fold(
                {
                    it.right()
                },
                {
                    // getOrNull turns a failed isLogged result into null, so a failure is handled
                    // like false and goes to the else branch.
                    appAuthRepository.isLogged().getOrNull().let {
                        if (it == true) {
                            appAuthRepository.getUserData().fold(
                                {
                                    // Caching here makes the next invoke return this user without
                                    // another fetch, until invalidateUser clears it.
                                    idfmConnectUserLocalRepository.setUser(it)
                                    it.right()
                                },
                                { throwable ->
                                    Timber.tag(AUTH_LOG_TAG)
                                        .d("Error while getting user data, exception is $throwable")
                                    // A 401 HTTP response or a ProtocolException counts as an
                                    // expired session. Any other throwable, such as a 500
                                    // response, yields Retry.
                                    when {
                                        throwable is HttpException && throwable.code() == 401 -> AppAuthGetUserUseCase.Error.SessionOrTokenExpired.left()
                                        throwable is ProtocolException -> AppAuthGetUserUseCase.Error.SessionOrTokenExpired.left()
                                        else -> AppAuthGetUserUseCase.Error.Retry.left()
                                    }
                                },
                            )
                        } else {
                            AppAuthGetUserUseCase.Error.SessionOrTokenExpired.left()
                        }
                    }
                },
            )
        }

    private companion object {
        const val AUTH_LOG_TAG = "[Auth]"
    }
}
