/*
 * Puts an authentication service and a user-data service behind one injected singleton. It maps
 * the authentication state flow to a logged-in boolean and passes login, logout, refresh and user
 * fetches straight through. Service failures surface as thrown exceptions, except in getUserData,
 * which returns a Result.
 */
package fr.galrotec.library.idfmconnect.datasource

import com.calvevel.account.model.Tokens
import com.calvevel.account.model.User
import com.calvevel.account.service.AuthenticationService
import com.calvevel.account.service.UserDataService
import com.calvevel.account.utils.extension.login
import com.calvevel.account.utils.extension.logout
import com.calvevel.account.utils.extension.refresh
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class AppAuthDataSource @Inject constructor(
    private val authenticationService: AuthenticationService,
    private val userDataService: UserDataService,
) {
    /**
     * Each read builds a new mapped flow; collectors see every emission of the underlying state,
     * including repeats of the same value.
     */
    val isLogged: Flow<Boolean>
        get() = authenticationService.authenticationStateFlow.map {
            it.isLoggedIn
        }

    suspend fun getUserData(): Result<User> = userDataService.fetchUserDataFromAccessToken()

    @Throws(Exception::class)
    suspend fun login() {
        authenticationService.login()
    }

    @Throws(Exception::class)
    suspend fun logout() {
        authenticationService.logout()
    }

    /**
     * Unlike login and logout, this returns the Tokens from the refresh extension, called with
     * true.
     */
    @Throws(Exception::class)
    suspend fun refresh(): Tokens = authenticationService.refresh(true)
}
