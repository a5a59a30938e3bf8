/*
 * Reduces an AppAuth AuthState to a logged-in flag and its authorization exception, and compares
 * two instances by those two values only.
 */
package com.calvevel.account.model

import net.openid.appauth.AuthState

/**
 * A null state gives isLoggedIn false and error null. Both values are read once at construction,
 * so later changes to the AuthState are not seen.
 */
class AuthenticationState(state: AuthState? = null) {
    val isLoggedIn = state?.isAuthorized ?: false
    val error: Exception? = state?.authorizationException
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticationState) return false

        val state = other as AuthenticationState

        if (isLoggedIn != state.isLoggedIn) return false
        if (error != state.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isLoggedIn.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }
}
