/*
 * Runs an OpenID Connect login, logout and token refresh for one issuer through AppAuth, and
 * publishes the resulting session as a flow of AuthenticationState. Login goes from login to
 * performLogin, which fetches the issuer's discovery document, then to startAuthorizationRequest,
 * which opens the browser. The browser result comes back as a broadcast that handleLoginIntent
 * processes, and exchangeTokens then completes the login. Logout runs in the same shape through
 * performLogout and handleLogoutIntent. The in-memory authState, the two pending callbacks and the
 * MutableStateFlow are shared by every path, and each change to authState goes through
 * persistAuthState so storage and the flow follow it.
 */
package com.calvevel.account.service

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.calvevel.account.model.AuthenticationState
import com.calvevel.account.repository.authentication.AuthConfigurationProvider
import com.calvevel.account.repository.authentication.AuthStateRepository
import com.calvevel.account.repository.authentication.IAuthStateRepository
import com.calvevel.account.utils.exception.AuthenticationException
import com.calvevel.account.utils.exception.LoginCanceled
import com.calvevel.account.utils.exception.LoginInProgress
import com.calvevel.account.utils.exception.LoginUnknownError
import com.calvevel.account.utils.exception.LogoutCanceled
import com.calvevel.account.utils.exception.LogoutInProgress
import com.calvevel.account.utils.exception.LogoutUnknownError
import com.calvevel.account.utils.exception.MissingAccessToken
import com.calvevel.account.utils.exception.MissingConfiguration
import com.calvevel.account.utils.exception.MissingIdToken
import com.calvevel.account.utils.exception.NetworkError
import com.calvevel.account.utils.exception.SessionExpired
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse

/**
 * stateRepository defaults to an AuthStateRepository on the same context. The scope runs both the
 * shared state flow and the storage writes.
 */
class AuthenticationService(
    private val application: Context,
    internal val stateRepository: IAuthStateRepository = AuthStateRepository(application),
    internal val authConfigurationProvider: AuthConfigurationProvider,
    private val scope: CoroutineScope,
) {
    /**
     * The AppAuth service is built on first use, so constructing this class does not create it.
     */
    private val authorizationServiceLazy = lazy {
        createAuthorizationService(this)
    }
    private val authorizationService by authorizationServiceLazy

    /**
     * Holds the live AppAuth state. It stays null until initAuthData loads it or a login creates
     * it, and logout sets it back to null.
     */
    private var authState: AuthState? = null
    /**
     * Backing flow for authenticationStateFlow. It is updated only through
     * emitAuthenticationState.
     */
    private val authenticationState = MutableStateFlow(value = AuthenticationState(null))
    /**
     * A non-null loginCallback marks a login as in progress. Every terminal path of the login flow
     * sets it back to null so a later login is accepted.
     */
    private var loginCallback: Callback? = null
    private var logoutCallback: Callback? = null

    /**
     * Provide the current [AuthenticationState] in a [StateFlow]. It's the preferred way to get
     * the current authenticationState in an reactive way.
     */
    val authenticationStateFlow: StateFlow<AuthenticationState> = authenticationState
        .onStart {
            // Runs when the Lazily started sharing begins, that is, on the first collection. Until
            // then authState is not loaded and the value stays AuthenticationState(null).
            initAuthData()
        }
        .stateIn(
            scope = scope,
            started = SharingStarted.Lazily,
            initialValue = AuthenticationState(null),
        )

    /**
     * Current [AuthenticationState] value.
     * Application code should favor using [authenticationStateFlow] instead.
     */
    fun getAuthenticationState() = authenticationStateFlow.value

    /**
     * Both token getters read the in-memory authState. They return null before initAuthData has
     * run or after logout.
     */
    fun getAccessToken(): String? = authState?.accessToken
    fun getIdToken(): String? = authState?.idToken

    /**
     * Pairs the callbacks of one pending login or logout, so that the broadcast handlers can
     * complete the right request later.
     */
    data class Callback(
        val success: () -> Unit,
        val error: (Exception) -> Unit,
    )

    /**
     * The storage issuer is overwritten only when it differs from the configured issuer. Then the
     * instance is registered under that issuer with AuthServiceHolder.
     */
    init {
        // Ensure the auth storage belongs to the issuer
        if (stateRepository.issuer != authConfigurationProvider.getAuthConfiguration().issuer) {
            stateRepository.issuer = authConfigurationProvider.getAuthConfiguration().issuer
        }
        // Register this service for its issuer
        AuthServiceHolder.register(authConfigurationProvider.getAuthConfiguration().issuer, this)
    }

    /**
     * Intent actions other than the two login actions are ignored.
     */
    fun handleLoginIntent(intent: Intent) {
        when (intent.action) {
            ACTION_LOGIN_RESULT -> {
                // Extract response and exception from the Intent
                val exception = AuthorizationException.fromIntent(intent)
                val response = AuthorizationResponse.fromIntent(intent)

                // Returns early only when the intent carries neither an authorization response nor
                // an exception, and reports LoginUnknownError.
                if (response == null && exception == null) {
                    loginCallback?.error?.invoke(LoginUnknownError())
                    loginCallback = null
                    return
                }

                // init token at first sign in
                if (authState == null) {
                    // A first sign-in has no authState yet. It is built from the response when
                    // there is one, otherwise it starts empty so the exception can still be
                    // recorded.
                    authState = if (response != null) {
                        AuthState(response, null)
                    } else {
                        AuthState()
                    }
                }

                // update state with response and exception returned by authorization
                authState?.update(response, exception)

                // save the state in the data store
                persistAuthState(authState)

                // manage result
                if (exception != null) {
                    // Exception codes 2000 through 2007 are wrapped in AuthenticationException.
                    // Any other code is passed to the caller unchanged.
                    if (exception.code in 2000..2007) {
                        loginCallback?.error?.invoke(AuthenticationException(exception))
                    } else {
                        loginCallback?.error?.invoke(exception)
                    }
                    loginCallback = null
                } else if (response != null) {
                    // A successful authorization response leaves loginCallback set, because the
                    // login is only finished once exchangeTokens receives the token response.
                    exchangeTokens(response)
                } else {
                    loginCallback?.error?.invoke(LoginUnknownError())
                    loginCallback = null
                }
            }

            // The cancel broadcast only fails and clears the pending login. authState is left as
            // it is.
            ACTION_LOGIN_CANCELED -> {
                // The Login was canceled. Trigger Callback
                loginCallback?.error?.invoke(LoginCanceled())
                loginCallback = null
            }
        }
    }

    fun handleLogoutIntent(intent: Intent) {
        when (intent.action) {
            ACTION_LOGOUT_RESULT -> {
                // Extract response and exception from the Intent
                val exception = AuthorizationException.fromIntent(intent)
                // Intent actions other than the two logout actions are ignored.
                val response = EndSessionResponse.fromIntent(intent)

                // update authState to clean fields
                authState = null
                // save the state in the data store
                persistAuthState(authState)

                // authState has already been cleared and persisted as null here, whatever the
                // outcome, so the local session ends even when the callback reports an error.
                when {
                    exception != null -> logoutCallback?.error?.invoke(exception)
                    response != null -> logoutCallback?.success?.invoke()
                    else -> logoutCallback?.error?.invoke(LogoutUnknownError())
                }
                logoutCallback = null
            }

            ACTION_LOGOUT_CANCELED -> {
                logoutCallback?.error?.invoke(LogoutCanceled())
                logoutCallback = null
            }
        }
    }

    /**
     * Loads the persisted auth state and emits it. Called when [authenticationStateFlow]
     * starts being collected.
     */
    @VisibleForTesting
    suspend fun initAuthData() {
        // The result of first() replaces any authState already in memory with the stored one for
        // this configuration name, and the flow then publishes it.
        Log.d(
            "[AuthenticationService]",
            "init with config ${authConfigurationProvider.getAuthConfiguration().configurationName}",
        )
        authState =
            stateRepository.getAuthState(authConfigurationProvider.getAuthConfiguration().configurationName).first()
        Log.d(
            "[AuthenticationService]",
            "first auth access token present: ${authState?.accessToken != null}",
        )
        emitAuthenticationState(authenticationState, authState)
    }

    /**
     * A second call made while a login is pending fails at once with LoginInProgress. The first
     * login's callbacks are kept.
     */
    fun login(success: () -> Unit, error: (Exception) -> Unit) {
        if (loginCallback != null) {
            error(LoginInProgress())
            return
        }

        // The callback is set before the asynchronous discovery fetch, so the in-progress guard
        // also covers that fetch.
        loginCallback = Callback(success, error)
        performLogin(success, error)
    }

    /**
     * logoutCallback is not set here. performLogout sets it only after its checks pass, so a
     * logout that fails those checks does not block a later one.
     */
    fun logout(success: () -> Unit, error: (Exception) -> Unit) {
        if (logoutCallback != null) {
            error(LogoutInProgress())
            return
        }

        performLogout(success, error)
    }

    /**
     * Refresh the tokens, using the client secret when the configuration has one
     */
    fun refresh(
        needsTokenRefresh: Boolean = false,
        success: (String, String) -> Unit,
        error: (Exception) -> Unit,
    ) {
        // ClientSecretBasic is used only when the configuration has a client secret. Otherwise
        // AppAuth's default client authentication is used.
        val clientAuthentication = authConfigurationProvider.getAuthConfiguration().clientSecret?.let {
            ClientSecretBasic(it)
        }

        // Without an authState there are no tokens to refresh, so the caller gets SessionExpired
        // directly.
        if (authState == null) {
            error(SessionExpired(Exception("No auth state to refresh")))
            return
        }

        // if you only want to repeat sending the token and not replacing it, set
        // authState?.needsTokenRefresh false or true (depends on api requirement)
        authState?.needsTokenRefresh = needsTokenRefresh

        // The callback persists authState whatever the outcome, because a refresh may have
        // replaced the tokens inside it.
        performActionWithFreshTokens(clientAuthentication) { accessToken, idToken, exception ->
            // update auth state and emit it
            persistAuthState(authState)

            when {
                exception == null -> {
                    if (accessToken == null) {
                        error(toSessionException(MissingAccessToken()))
                    } else if (idToken == null) {
                        error(toSessionException((MissingIdToken())))
                    } else {
                        success(accessToken, idToken)
                    }
                }

                // Codes 3 and 4 become NetworkError, and are never turned into SessionExpired by
                // toSessionException.
                exception.code == 3 || exception.code == 4 -> error(NetworkError(exception))

                else -> {
                    error(toSessionException(exception))
                }
            }
        }
    }

    /**
     * The exception is wrapped only when the current state is logged out. For example,
     * MissingAccessToken while isLoggedIn is false becomes SessionExpired(MissingAccessToken), and
     * while logged in it is returned as is.
     */
    private fun toSessionException(exception: Exception) =
        if (getAuthenticationState().isLoggedIn) exception else SessionExpired(exception)

    /**
     * Passes clientAuthentication to AppAuth only when it is non-null. If authState is null,
     * nothing runs and the action is never called.
     */
    private fun performActionWithFreshTokens(
        clientAuthentication: ClientAuthentication?,
        action: AuthState.AuthStateAction,
    ) {
        if (clientAuthentication != null) {
            authState?.performActionWithFreshTokens(
                authorizationService, clientAuthentication, action
            )
        } else {
            authState?.performActionWithFreshTokens(authorizationService, action)
        }
    }

    /**
     * Errors from parsing or from starting the fetch are caught below. Errors delivered by the
     * fetch callback are handled inside it, and every error path clears loginCallback before
     * reporting.
     */
    private fun performLogin(success: () -> Unit, error: (Exception) -> Unit = {}) {
        try {
            val issuerUri = Uri.parse(authConfigurationProvider.getAuthConfiguration().issuer)
            Log.d(LOG_TAG, "login internal issuer = ${authConfigurationProvider.getAuthConfiguration().issuer}, currentService = ${this}")
            // Fetches the issuer's discovery document asynchronously. The lambda runs later with
            // either a configuration or an exception.
            AuthorizationServiceConfiguration.fetchFromIssuer(
                issuerUri,
            ) { configuration, exception ->
                when {
                    exception != null -> {
                        loginCallback = null
                        error(exception)
                        Log.d(LOG_TAG, "login internal, exception = $exception")
                        return@fetchFromIssuer
                    }

                    configuration == null -> {
                        loginCallback = null
                        error(MissingConfiguration())
                        Log.d(LOG_TAG, "login internal no configuration")
                        return@fetchFromIssuer
                    }

                    else -> {
                        // startAuthorizationRequest sets loginCallback again with the same success
                        // and error functions.
                        startAuthorizationRequest(configuration, success, error)
                        Log.d(LOG_TAG, "login internal, OK, configuration = $configuration")
                    }
                }
            }
        } catch (exception: Exception) {
            Log.d(LOG_TAG, "login internal, exception = $exception")
            loginCallback = null
            error(exception)
        }
    }

    /**
     * Send the token request of the authorization response, with the client authentication when given
     */
    private fun performTokenRequest(
        authResponse: AuthorizationResponse,
        clientAuthentication: ClientAuthentication?,
        onTokenResponse: AuthorizationService.TokenResponseCallback,
    ) {
        // Both branches send the token exchange request built from the authorization response.
        // They differ only in whether client authentication is passed.
        if (clientAuthentication != null) {
            authorizationService.performTokenRequest(
                authResponse.createTokenExchangeRequest(), clientAuthentication, onTokenResponse
            )
        } else {
            authorizationService.performTokenRequest(
                authResponse.createTokenExchangeRequest(), onTokenResponse
            )
        }
    }

    /**
     * Creates the AppAuth [AuthorizationService] bound to the application context
     */
    private fun createAuthorizationService(currentService: AuthenticationService): AuthorizationService = AuthorizationService(currentService.application)

    /**
     * Exchange the authorization code for tokens, update the AuthState and notify the login callback
     */
    private fun exchangeTokens(response: AuthorizationResponse) {
        // The client secret rule here is the same as in refresh: ClientSecretBasic only when a
        // secret is configured.
        val clientAuthentication = authConfigurationProvider.getAuthConfiguration().clientSecret?.let {
            ClientSecretBasic(
                it
            )
        }
        // The token response is merged into authState and persisted before the caller is notified,
        // so collectors of the flow see the tokens by the time success runs.
        performTokenRequest(response, clientAuthentication) { tokenResponse, tokenException ->
            authState?.update(tokenResponse, tokenException)

            // save the state in the data store
            persistAuthState(authState)

            // notify the call
            if (tokenException != null) {
                if (tokenException.code in 2000..2007) {
                    loginCallback?.error?.invoke(AuthenticationException(tokenException))
                } else {
                    loginCallback?.error?.invoke(tokenException)
                }
                loginCallback = null
            } else if (tokenResponse != null) {
                // Success clears the pending login through the assignment after this if chain.
                loginCallback?.success?.invoke()
            } else {
                loginCallback?.error?.invoke(LoginUnknownError())
            }
            loginCallback = null
        }
    }

    /**
     * Build the authorization request and launch it in the browser
     */
    private fun startAuthorizationRequest(
        configuration: AuthorizationServiceConfiguration, success: () -> Unit, error: (Exception) -> Unit = {},
    ) {
        // start from a fresh auth state bound to this configuration and persist it
        authState = AuthState(configuration)
        // A new login replaces any earlier authState with one bound to the fetched configuration.
        // That state is persisted and emitted before the browser opens.
        persistAuthState(authState)

        // update login callback
        loginCallback = Callback(success, error)

        // we retrieve the authConfiguration
        val authConfiguration = authConfigurationProvider.getAuthConfiguration()

        // We get the uri
        val redirectUri = Uri.parse(authConfiguration.redirectUrl)

        // We prepare the request
        val builder = AuthorizationRequest.Builder(
            configuration,  // the authorization service configuration
            authConfiguration.clientId,
            "code",  // the response_type value: we want a code from the autorization server
            // at a .exchangeTokens() request
            redirectUri,
        ).setAdditionalParameters(authConfiguration.additionalParameters)
            .setUiLocales(authConfiguration.uiLocales).setScope(authConfiguration.scope).setPrompt(authConfiguration.prompt)

        // The built request uses response type "code", the client id, the redirect URL, and the
        // scope, prompt, UI locales and extra parameters from the configuration.
        val authRequest = builder.build()

        // The result and cancel broadcasts use different actions, so handleLoginIntent can tell
        // them apart.
        val successIntent = Intent(application, AuthResultReceiver::class.java)
            .apply {
                action = ACTION_LOGIN_RESULT
            }

        // Each of the four pending intents has its own request code. FLAG_UPDATE_CURRENT reuses a
        // matching one with the new intent, and FLAG_MUTABLE lets the result data be filled into
        // it when it is sent.
        val successPendingIntent = PendingIntent.getBroadcast(
            application,
            LOGIN_REQUEST_CODE,
            successIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )

        val cancelIntent = Intent(application, AuthResultReceiver::class.java)
            .apply {
                action = ACTION_LOGIN_CANCELED
            }

        val cancelPendingIntent = PendingIntent.getBroadcast(
            application,
            LOGIN_CANCEL_REQUEST_CODE,
            cancelIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )

        // When no activity can handle the request, the login is reported as LoginCanceled and the
        // pending callback is cleared.
        try {
            authorizationService.performAuthorizationRequest(
                authRequest, successPendingIntent, cancelPendingIntent
            )
        } catch (e: ActivityNotFoundException) {
            Log.e("[AuthenticationService]", "No browser available to handle the authorization request", e)
            loginCallback?.error?.invoke(LoginCanceled())
            loginCallback = null
        }
    }

    /**
     * Build the end session request and launch it in the browser
     */
    private fun performLogout(success: () -> Unit, error: (Exception) -> Unit = {}) {
        // Both the configuration and the ID token come from the current authState, so logout needs
        // a completed login.
        val configuration = authState?.authorizationServiceConfiguration
        val issuerUri = Uri.parse(authConfigurationProvider.getAuthConfiguration().redirectUrl)
        val idToken = authState?.idToken

        // When a check fails here, the error is reported directly and logoutCallback stays null.
        if (configuration == null) {
            error(MissingConfiguration())
            return
        }

        if (idToken == null) {
            error(MissingIdToken())
            return
        }

        logoutCallback = Callback(success, error)

        // The configured redirect URL is sent as the post-logout redirect URI, and the stored ID
        // token as the hint.
        val endSessionRequest =
            EndSessionRequest.Builder(configuration) // the authorization service configuration
                .setIdTokenHint(idToken) // the ID Token provide by the autorization server
                .setPostLogoutRedirectUri(issuerUri) // where to go back to the app after logout
                .build()

        val successIntent = Intent(application, AuthResultReceiver::class.java)
            .apply {
                action = ACTION_LOGOUT_RESULT
            }

        // This uses the same flag rule as login, with separate request codes so the logout intents
        // stay apart from the login ones.
        val successPendingIntent = PendingIntent.getBroadcast(
            application,
            LOGOUT_REQUEST_CODE,
            successIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )

        val cancelIntent = Intent(application, AuthResultReceiver::class.java)
            .apply {
                action = ACTION_LOGOUT_CANCELED
            }

        val cancelPendingIntent = PendingIntent.getBroadcast(
            application,
            LOGOUT_CANCEL_REQUEST_CODE,
            cancelIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )

        // A missing browser ends the logout as LogoutCanceled, and the stored session is not
        // cleared.
        try {
            authorizationService.performEndSessionRequest(
                endSessionRequest, successPendingIntent, cancelPendingIntent
            )
        } catch (e: ActivityNotFoundException) {
            Log.e("[AuthenticationService]", "No browser available to handle the authorization request", e)
            logoutCallback?.error?.invoke(LogoutCanceled())
            logoutCallback = null
        }
    }

    /**
     * Write the authentication state from [scope] and emit it
     */
    private fun persistAuthState(authState: AuthState?) {
        // The storage write runs asynchronously in scope. The flow update below runs at once, so
        // collectors can see the new state before the write has finished.
        scope.launch {
            Log.d("[AuthenticationService]", "Write currentAuthSate, token present = ${authState?.accessToken != null}")
            stateRepository.writeAuthState(authState, authConfigurationProvider.getAuthConfiguration().configurationName)
        }
        emitAuthenticationState(authenticationState, authState)
    }

    /**
     * Builds an authorization-style URL from the configuration. For a base "b", scope "s",
     * redirect "r" and client "c", it gives
     * "b?scope=s&redirect_uri=r&client_id=c&response_type=code", with the values URI-encoded.
     */
    fun buildUriWithAuthQueryParam(baseUrl: String): Uri {
        val authConfiguration = authConfigurationProvider.getAuthConfiguration()
        val redirectUrl = authConfiguration.redirectUrl
        val clientId = authConfiguration.clientId
        val scope = authConfiguration.scope

        return Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter(PARAM_SCOPE, scope)
            .appendQueryParameter(PARAM_REDIRECT_URI, redirectUrl)
            .appendQueryParameter(PARAM_CLIENT_ID, clientId)
            .appendQueryParameter(PARAM_RESPONSE_TYPE, "code")
            .build()
    }

    /**
     * Clears only the stored state for this configuration name. The in-memory authState and the
     * flow are left unchanged.
     */
    suspend fun clearAuthState() {
        stateRepository.clearAuthState(authConfigurationProvider.getAuthConfiguration().configurationName)
    }

    companion object {
        const val ACTION_LOGIN_RESULT = "com.calvevel.account.service.ACTION_LOGIN_RESULT"
        const val ACTION_LOGIN_CANCELED = "com.calvevel.account.service.ACTION_LOGIN_CANCELED"
        const val ACTION_LOGOUT_RESULT = "com.calvevel.account.service.ACTION_LOGOUT_RESULT"
        const val ACTION_LOGOUT_CANCELED = "com.calvevel.account.service.ACTION_LOGOUT_CANCELED"
        const val PROMPT_LOGIN = "login"

        private const val SCOPE_OPENID = "openid"
        private const val SCOPE_EMAIL = "email"
        private const val SCOPE_PROFILE = "profile"

        /**
         * Joins the three scopes with spaces into "openid email profile".
         */
        const val CALVEVEL_SCOPE = "${SCOPE_OPENID} ${SCOPE_EMAIL} ${SCOPE_PROFILE}"

        private const val LOG_TAG = "[Auth]"

        private const val PARAM_SCOPE = "scope"
        private const val PARAM_REDIRECT_URI = "redirect_uri"
        private const val PARAM_CLIENT_ID = "client_id"
        private const val PARAM_RESPONSE_TYPE = "response_type"

        private const val LOGIN_REQUEST_CODE = 1001
        private const val LOGIN_CANCEL_REQUEST_CODE = 1002
        private const val LOGOUT_REQUEST_CODE = 2001
        private const val LOGOUT_CANCEL_REQUEST_CODE = 2002

        /* Helper to emit a change in AuthenticationState */
        private fun emitAuthenticationState(
            authenticationState: MutableStateFlow<AuthenticationState>,
            authState: AuthState?,
        ) {
            // A new value is emitted only when it differs from the current one. emit on a
            // MutableStateFlow does not suspend, so runBlocking returns at once.
            val newState = AuthenticationState(authState)
            if (newState != authenticationState.value) {
                runBlocking { authenticationState.emit(newState) }
            }
        }
    }
}
