/*
 * Record kept in each provider's DataStore. AuthState needs a custom serializer, and both fields
 * have defaults.
 */
package com.calvevel.account.repository.authentication

import kotlinx.serialization.Serializable
import net.openid.appauth.AuthState

@Serializable
internal data class AuthStateSecurePreference(
    @Serializable(with = AuthStateSerializer::class)
    val authState: AuthState? = null,
    val isCryptoError: Boolean = false,
)
