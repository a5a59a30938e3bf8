/*
 * Declares the Auth0-based login and logout flow in two forms each: suspend functions returning an
 * AuthResponseDomain, and start functions that report through an Auth0 Callback.
 */
package fr.galrotec.domain.account.data.usecases

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import fr.galrotec.domain.account.data.models.AuthResponseDomain
import fr.galrotec.library.navigation.extras.Auth0AuthenticationType

interface AccountConnectUseCase {
    /**
     * When no authentication type is passed, LOGIN is used.
     */
    suspend fun login(
        context: Context,
        authenticationType: Auth0AuthenticationType = Auth0AuthenticationType.LOGIN
    ): AuthResponseDomain

    /**
     * Unlike login, the caller supplies the language tag and receives raw Auth0 Credentials or an
     * AuthenticationException through the callback.
     */
    fun startLogin(
        context: Context,
        languageTag: String,
        authenticationType: Auth0AuthenticationType,
        callBack: Callback<Credentials, AuthenticationException>
    )

    /**
     * Marked VisibleForTesting and has no default authentication type, so callers must pass one.
     */
    @VisibleForTesting
    suspend fun wrapLogin(
        context: Context,
        authenticationType: Auth0AuthenticationType
    ): AuthResponseDomain

    suspend fun logout(context: Context): AuthResponseDomain

    /**
     * Success carries a nullable Void, so only the failure branch carries data.
     */
    fun startLogout(context: Context, callBack: Callback<Void?, AuthenticationException>)
}
