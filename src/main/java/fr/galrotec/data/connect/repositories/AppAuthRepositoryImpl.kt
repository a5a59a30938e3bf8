package fr.galrotec.data.connect.repositories

import com.calvevel.account.repository.user.UserRepository
import fr.galrotec.data.connect.mappers.toDomain
import fr.galrotec.domain.authentication.datasource.AppAuthDataSource
import fr.galrotec.domain.authentication.datasource.RemoteLoginResult
import fr.galrotec.domain.authentication.datasource.RemoteRefreshResult
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.repositories.LoginResult
import fr.galrotec.domain.authentication.repositories.RefreshResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class AppAuthRepositoryImpl @Inject constructor(
    private val dataSource: AppAuthDataSource,
    private val userRepository: UserRepository,
) : AppAuthRepository {
    override suspend fun isLogged(): Result<Boolean> =
        runCatching {
            // first() reads only the current login state and then stops collecting; an exception,
            // such as an empty flow, becomes a failed Result.
            dataSource.isLogged().first()
        }

    override suspend fun login(): LoginResult {
        val result = dataSource.login()
        // Both outcomes are logged and translated one-to-one, so callers never see the remote
        // type.
        when (result) {
            RemoteLoginResult.Success -> {
                Timber.d("Login is success")
                return LoginResult.Success
            }
            RemoteLoginResult.Error -> {
                Timber.d("Login is error")
                return LoginResult.Error
            }
        }
    }

    override suspend fun logout(): Result<Unit> =
        runCatching {
            dataSource.logout()
        }

    /**
     * forceRefresh is passed to the data source unchanged.
     */
    override suspend fun refreshToken(forceRefresh: Boolean): RefreshResult {
        val remoteResult = dataSource.refresh(forceRefresh)
        // Only Success carries the auth token; every other remote outcome maps to the domain case
        // of the same name.
        return when (remoteResult) {
            is RemoteRefreshResult.Success -> RefreshResult.Success(remoteResult.authToken)
            RemoteRefreshResult.Error -> RefreshResult.Error
            RemoteRefreshResult.NetworkError -> RefreshResult.NetworkError
            RemoteRefreshResult.SessionExpired -> RefreshResult.SessionExpired
        }
    }

    // Emits the current user while logged in, null otherwise or when user info can't be fetched
    override suspend fun userFlow(): Flow<UserDomain?> =
        userRepository.getLoginState().map {
            if (it.isLoggedIn) {
                // User info is fetched again on every logged-in emission, and a failed fetch
                // yields null instead of an error.
                val user = userRepository.userInfo().getOrNull()
                user?.toDomain()
            } else {
                null
            }
        }

    override suspend fun getUserData(): Result<UserDomain> =
        userRepository
            .userInfo()
            .fold(
                onSuccess = { Result.success(it.toDomain()) },
                onFailure = { Result.failure(it) },
            )
}
