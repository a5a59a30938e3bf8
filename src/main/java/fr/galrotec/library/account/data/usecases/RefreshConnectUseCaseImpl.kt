/*
 * Renews the stored Auth0 session with its refresh token, then saves or clears the result.
 * refreshToken calls wrapRefreshToken, which reads the saved AuthCredentials and starts the
 * renewal through startRenewAuth. It then suspends until the callback resumes it with a success or
 * error response. On success the new credentials are stored and the analytics user id is set from
 * them. On any error the stored credentials and the user id are cleared.
 */
package fr.galrotec.library.account.data.usecases

import androidx.annotation.VisibleForTesting

import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials

import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.api.bff.auth.AuthResponse
import fr.galrotec.library.api.bff.auth.RefreshConnectUseCase
import fr.galrotec.library.auth.data.AuthDataPreferenceModule
import fr.galrotec.library.auth.data.model.AuthCredentials
import fr.galrotec.library.auth.data.model.authId
import fr.galrotec.library.core.api.model.NotAuthenticatedException
import fr.galrotec.library.core.config.AuthEnvConfig
import fr.galrotec.library.core.prefs.JsonPreference

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.serialization.json.Json

import timber.log.Timber

internal class RefreshConnectUseCaseImpl @Inject constructor(
    authEnvConfig: AuthEnvConfig,
    @AuthDataPreferenceModule.AuthData private val authData: JsonPreference<AuthCredentials>,
    private val analyticsManager: AnalyticsManager,
    private val json: Json
) : RefreshConnectUseCase {

    /**
     * Built once per instance from the configured client id and domain; each renewal client is
     * created over it.
     */
    private val auth0 = Auth0(authEnvConfig.authClientId, authEnvConfig.authDomain)

    fun clearCredentials() {
        analyticsManager.setUserId(null)
        authData.set(null)
    }

    fun getAccount() = auth0

    override suspend fun refreshToken(): AuthResponse {
        // apply hands back the same response after the side effect, so callers still receive the
        // error after the session has been wiped.
        return wrapRefreshToken().apply {
            when (this) {
                is AuthResponse.Success -> saveCredentials(authCredentials)
                is AuthResponse.Error -> {
                    // Every error wipes the saved session, including the case where no credentials
                    // were stored.
                    clearCredentials()
                    Timber.d(exception)
                }
            }
        }
    }

    fun saveCredentials(result: AuthCredentials) {
        analyticsManager.setUserId(result.authId)
        authData.set(result)
    }

    @VisibleForTesting
    internal fun startRenewAuth(refreshToken: String, callBack: Callback<Credentials, AuthenticationException>) {
        // A new authentication client is created for each renewal, and the callback runs when the
        // request completes.
        AuthenticationAPIClient(auth0).renewAuth(refreshToken).start(callBack)
    }

    suspend fun wrapRefreshToken(): AuthResponse {
        // Each branch below calls resume a single time, which suspendCoroutine requires.
        return suspendCoroutine { continuation ->
            val credentials = authData.get()
            val refreshToken = credentials?.refreshToken
            // Both the stored credentials and their refresh token must be present, otherwise no
            // request is sent.
            if (credentials != null && refreshToken != null) {
                startRenewAuth(
                    refreshToken,
                    object : Callback<Credentials, AuthenticationException> {
                        override fun onFailure(error: AuthenticationException) {
                            continuation.resume(readAuth0ResponseError(json, error))
                        }

                        override fun onSuccess(result: Credentials) {
                            // Keep the current refresh token when none is returned
                            val newRefreshToken = result.refreshToken ?: refreshToken
                            val newCredentials = AuthCredentials(result.accessToken, newRefreshToken, result.idToken)
                            continuation.resume(AuthResponse.Success(newCredentials))
                        }
                    }
                )
            } else {
                // No request was made, so both extra string arguments are left empty.
                continuation.resume(AuthResponse.Error(NotAuthenticatedException(), "", ""))
            }
        }
    }
}
