/*
 * Contract for the user's session: login state, token refresh and user data, offered both as
 * one-off Results and as a StateFlow.
 */
package com.calvevel.account.repository.user

import com.calvevel.account.model.AuthenticationState
import com.calvevel.account.model.Tokens
import com.calvevel.account.model.User
import kotlinx.coroutines.flow.StateFlow

interface UserRepository {
    suspend fun refreshAndFetchUserDataFlow()

    fun getLoginState(): StateFlow<AuthenticationState>

    suspend fun refresh(forceRefresh: Boolean): Tokens

    suspend fun getUserDataFlow(): StateFlow<User?>

    suspend fun fetchUserData(): Result<User>

    /**
     * Unlike the other methods, login reports through callbacks; onFailure receives the Exception.
     */
    suspend fun login(onSuccess: () -> Unit, onFailure: (Exception) -> Unit)

    suspend fun userInfo(): Result<User>
}
