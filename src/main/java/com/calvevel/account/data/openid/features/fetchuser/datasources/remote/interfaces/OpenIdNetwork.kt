/*
 * Reads the user's info remotely as a User; the outcome arrives as a Result.
 */
package com.calvevel.account.data.openid.features.fetchuser.datasources.remote.interfaces

import com.calvevel.account.model.User

interface OpenIdNetwork {
    suspend fun getUserInfo(): Result<User>
}
