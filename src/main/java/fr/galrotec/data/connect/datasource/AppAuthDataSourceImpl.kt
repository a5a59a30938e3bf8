/*
 * Adapts the account library's authentication and user-data services to the domain's
 * AppAuthDataSource contract, turning library values and exceptions into domain models and result
 * types. Login and refresh catch every Throwable and return a result value instead, so callers
 * branch on the result rather than handling library exceptions. Login-state changes come from the
 * service's state flow.
 */
package fr.galrotec.data.connect.datasource

import com.calvevel.account.model.Tokens
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.service.UserDataService
import com.calvevel.account.utils.exception.AuthenticationException
import com.calvevel.account.utils.exception.NetworkError
import com.calvevel.account.utils.exception.SessionExpired
import com.calvevel.account.utils.extension.login
import com.calvevel.account.utils.extension.logout
import com.calvevel.account.utils.extension.refresh
import fr.galrotec.data.connect.mappers.toDomain
import fr.galrotec.domain.authentication.datasource.AppAuthDataSource
import fr.galrotec.domain.authentication.datasource.RemoteLoginResult
import fr.galrotec.domain.authentication.datasource.RemoteRefreshResult
import fr.galrotec.domain.authentication.models.UserDomain
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class AppAuthDataSourceImpl @Inject constructor(private val authenticationService: AuthenticationService
                                                ,private val userDataService: UserDataService) :
     AppAuthDataSource {

    override suspend fun getUserData(): Result<UserDomain> = userDataService.fetchUserDataFromAccessToken()
            .mapCatching { it.toDomain() }

    /**
     * Emits a Boolean each time the service's authentication state flow emits, so observers follow
     * login and logout without polling.
     */
    override fun isLogged(): Flow<Boolean> = authenticationService.authenticationStateFlow.map { it.isLoggedIn }

    override suspend fun login(): RemoteLoginResult {
        return try {
            authenticationService.login()
            RemoteLoginResult.Success
        }catch (exception: Throwable) {
            Timber.d("Login failed $exception")
            if (exception is AuthenticationException) {
                Timber.e("Login failed with AuthenticationException: $exception")
            }
            // Clears the authentication state on any login failure, so a half-finished attempt
            // does not stay behind for the next call.
            authenticationService.clearAuthState()
            RemoteLoginResult.Error
        }
    }

    override suspend fun logout() {
        authenticationService.logout()
    }

    /**
     * Sorts refresh failures into three results: SessionExpired, NetworkError, and Error for
     * anything else, which the log treats as the session still being alive.
     */
    override suspend fun refresh(forceRefresh:Boolean): RemoteRefreshResult {
        return try {
            val tokens: Tokens = authenticationService.refresh(forceRefresh)
            RemoteRefreshResult.Success(
                    tokens.toDomain()
            )
        } catch (throwable: Throwable) {
            Timber.d("Refresh failed $throwable")
            when (throwable) {
                is SessionExpired -> {
                    Timber.e("Refresh failed with SessionExpired: $throwable")
                    RemoteRefreshResult.SessionExpired
                }
                is NetworkError -> {
                    Timber.e("Refresh failed with NetworkError: $throwable")
                    RemoteRefreshResult.NetworkError
                }
                else -> {
                    Timber.e("Refresh failed with other error - session still alive - $throwable")
                    RemoteRefreshResult.Error
                }
            }
        }
    }

}
