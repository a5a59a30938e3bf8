/*
 * Serves user operations behind UserRepository by passing each call on to AuthenticationService,
 * UserDataService or the optional OpenIdNetwork. Login state is the authentication service's own
 * flow. The user data flow is held here: it starts at null and changes only when
 * refreshAndFetchUserDataFlow succeeds.
 */
package com.calvevel.account.repository.user

import android.util.Log
import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdNetwork
import com.calvevel.account.model.AuthenticationState
import com.calvevel.account.model.Tokens
import com.calvevel.account.model.User
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.service.UserDataService
import com.calvevel.account.utils.extension.fetchUserData
import com.calvevel.account.utils.extension.refresh
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UserRepositoryImpl(
    private val authenticationService: AuthenticationService,
    private val userDataService: UserDataService,
    private val openIdNetwork: OpenIdNetwork?,
) : UserRepository {

    private val userDataFlow: MutableStateFlow<User?> = MutableStateFlow(null)

    private val loginState: StateFlow<AuthenticationState> = authenticationService.authenticationStateFlow

    /**
     * Errors from the fetch come back as a failed Result instead of being thrown, and the fetched
     * user is not pushed into userDataFlow.
     */
    override suspend fun fetchUserData(): Result<User> = runCatching {
        userDataService.fetchUserData()
    }

    override fun getLoginState(): StateFlow<AuthenticationState> = loginState

    override suspend fun getUserDataFlow(): StateFlow<User?> = userDataFlow

    override suspend fun login(onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        authenticationService.login({ onSuccess() }, { exception -> onError(exception) })
    }

    override suspend fun refresh(forceRefresh: Boolean): Tokens = authenticationService.refresh(forceRefresh)

    /**
     * Tokens are force-refreshed before the fetch; if either step throws, the error is logged,
     * nothing is emitted and the flow keeps its last value.
     */
    override suspend fun refreshAndFetchUserDataFlow() {
        try {
            authenticationService.refresh(true)
            val userData = userDataService.fetchUserData()
            userDataFlow.emit(userData)
        } catch (e: Throwable) {
            Log.e(UserRepository::class.simpleName, "Cannot refresh user data flow")
        }
    }

    /**
     * With no OpenIdNetwork given, this returns a failure instead of throwing.
     */
    override suspend fun userInfo(): Result<User> {
        return openIdNetwork
            ?.getUserInfo()
            ?: Result.failure<User>(Throwable("Missing openIdNetwork implementation"))
    }

}
