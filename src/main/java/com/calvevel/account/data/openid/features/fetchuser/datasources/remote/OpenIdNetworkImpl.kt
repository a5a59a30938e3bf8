/*
 * Fetches the current user from the OpenID API and converts the RemoteUser reply into the app's
 * User model, returning any exception inside a Result rather than throwing.
 */
package com.calvevel.account.data.openid.features.fetchuser.datasources.remote

import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdApi
import com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces.OpenIdNetwork
import com.calvevel.account.data.openid.features.models.RemoteUser
import com.calvevel.account.model.User

internal class OpenIdNetworkImpl(
    private val openIdApi: OpenIdApi,
) : OpenIdNetwork {

    // Any error from the API call or the mapping is returned as a failed Result.
    override suspend fun getUserInfo(): Result<User> =
        runCatching {
            Result.success(openIdApi.getUserInfo().toUser())
        }.getOrElse {
            Result.failure(it)
        }


    /**
     * A missing name becomes an empty string and the third and fourth User arguments are always
     * null; the other fields are passed through by position.
     */
    private fun RemoteUser.toUser() = User(
        sub,
        name ?: "",
        null,
        null,
        birthdate,
        givenName,
        familyName,
        email,
        username,
        phoneNumber,
        isEmailVerified
    )
}
