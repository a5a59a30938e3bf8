/*
 * Runs a browser-based Auth0 login and logout and turns each callback result into a domain
 * response. wrapLogin and wrapLogout suspend until the callbacks passed to startLogin or
 * startLogout fire. login then, on the IO context, stores the tokens, registers the device, and
 * either schedules bookmark syncs or forces a logout when registration fails. logout stores empty
 * tokens and re-registers smart alerts anonymously. The authData preference is the shared state:
 * login reads the previous refresh token from it, and both flows overwrite it through
 * saveCredentials.
 */
package fr.galrotec.library.account.data.usecases

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.CustomTabsOptions
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import fr.galrotec.domain.account.data.models.AuthCredentialsDomain
import fr.galrotec.domain.account.data.models.AuthResponseDomain
import fr.galrotec.domain.account.data.usecases.AccountConnectUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertAnonymousRegisterUseCase
import fr.galrotec.domain.smartalert.usecases.SmartAlertRegisterUseCase
import fr.galrotec.library.account.data.R
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.api.bff.auth.AuthResponse
import fr.galrotec.library.api.bff.auth.ConnectDeviceRepository
import fr.galrotec.library.api.bff.auth.model.RemoteDeviceResult
import fr.galrotec.library.auth.data.AuthDataPreferenceModule
import fr.galrotec.library.auth.data.model.AuthCredentials
import fr.galrotec.library.auth.data.model.authId
import fr.galrotec.library.auth.data.model.email
import fr.galrotec.library.auth.data.model.familyName
import fr.galrotec.library.auth.data.model.givenName
import fr.galrotec.library.auth.data.model.phone
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.config.AuthEnvConfig
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.core.prefs.JsonPreference
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import fr.galrotec.library.navigation.account.IsInvalidAuthTokenHandler
import fr.galrotec.library.navigation.account.model.ForceLogoutReason
import fr.galrotec.library.navigation.extras.Auth0AuthenticationType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AccountConnectUseCaseImpl
@Inject
constructor(
    private val authEnvConfig: AuthEnvConfig,
    private val connectDeviceRepository: ConnectDeviceRepository,
    private val smartAlertRegisterUseCase: SmartAlertRegisterUseCase,
    private val smartAlertAnonymousRegisterUseCase: SmartAlertAnonymousRegisterUseCase,
    @AuthDataPreferenceModule.AuthData private val authData: JsonPreference<AuthCredentials>,
    private val syncBookmarksJobScheduler: SyncBookmarksJobScheduler,
    private val syncBookmarkStationsJob: SyncBookmarkStationsJob,
    private val analyticsManager: AnalyticsManager,
    private val json: Json,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val invalidAuthTokenHandler: IsInvalidAuthTokenHandler,
    private val currentLocaleProvider: Provider<Locale>,
) : AccountConnectUseCase {
    // Built once from the configured client id and domain and reused by both login and logout, so
    // both flows target the same Auth0 tenant.
    val account = Auth0(authEnvConfig.authClientId, authEnvConfig.authDomain)

    // Shared by login and logout so both browser tabs look the same: toolbar colour from a
    // resource and no page title.
    private val customTabsOptions = CustomTabsOptions.newBuilder()
        .withToolbarColor(R.color.ratp_blue)
        .showTitle(false)
        .build()

    // The analytics user id is set before persisting. Only the three tokens are written; the other
    // domain fields are not stored by this method.
    private fun saveCredentials(auth0AuthCredentials: AuthCredentialsDomain) {
        analyticsManager.setUserId(userId = auth0AuthCredentials.authId)
        authData.set(
            AuthCredentials(
                accessToken = auth0AuthCredentials.accessToken,
                refreshToken = auth0AuthCredentials.refreshToken,
                idToken = auth0AuthCredentials.idToken,
            ),
        )
    }

    // Each callback branch resumes the continuation exactly once, so the caller always gets a
    // response instead of an exception. If the SDK never calls back, the caller stays suspended.
    // The locale is read when the call starts and sent as a language tag such as "fr-FR".
    @VisibleForTesting
    override suspend fun wrapLogin(context: Context, authenticationType: Auth0AuthenticationType): AuthResponseDomain =
        suspendCoroutine { continuation ->
            val currentLocale = currentLocaleProvider.get()
            startLogin(
                context,
                currentLocale.toLanguageTag(),
                authenticationType,
                object : Callback<Credentials, AuthenticationException> {
                    override fun onFailure(error: AuthenticationException) {
                        continuation.resume(
                            readAuth0ResponseError(json, error)
                                .toDomain(),
                        )
                    }

                    override fun onSuccess(result: Credentials) {
                        // Keeps the stored refresh token when none is returned
                        val oldRefreshToken = authData.get()?.refreshToken.orEmpty()
                        // Example: if Auth0 returns no refresh token and "abc" is stored, "abc" is
                        // kept. With nothing stored, the value becomes an empty string.
                        val receivedRefreshToken = result.refreshToken ?: oldRefreshToken

                        val authCredentials = AuthCredentials(
                            accessToken = result.accessToken,
                            refreshToken = receivedRefreshToken,
                            idToken = result.idToken,
                        )

                        // Nothing is persisted here; login saves these credentials once this
                        // suspension returns.
                        continuation.resume(AuthResponse.Success(authCredentials).toDomain())
                    }
                },
            )
        }

    // Mirrors wrapLogin. Success carries empty tokens, which logout then saves, so a successful
    // logout overwrites the stored credentials.
    private suspend fun wrapLogout(context: Context): AuthResponseDomain =
        suspendCoroutine { continuation ->
            startLogout(
                context,
                object : Callback<Void?, AuthenticationException> {
                    override fun onFailure(error: AuthenticationException) {
                        continuation.resume(
                            readAuth0ResponseError(json, error)
                                .toDomain(),
                        )
                    }

                    override fun onSuccess(result: Void?) {
                        continuation.resume(
                            AuthResponse
                                .Success(authCredentials = AuthCredentials("", "", ""))
                                .toDomain(),
                        )
                    }
                },
            )
        }

    // The scope includes offline_access, which is what asks Auth0 for a refresh token. screen_hint
    // comes from the authentication type, and ui_locales comes from the tag built in wrapLogin.
    @VisibleForTesting
    override fun startLogin(
        context: Context,
        languageTag: String,
        authenticationType: Auth0AuthenticationType,
        callBack: Callback<Credentials, AuthenticationException>,
    ) {
        Timber.d("[Auth0] start login with on %s, authorize url = %s", account.getDomainUrl(), account.authorizeUrl)
        WebAuthProvider.login(account)
            .withCustomTabsOptions(customTabsOptions)
            .withScheme(authEnvConfig.authScheme)
            .withScope("openid profile email offline_access first_party")
            .withAudience(authEnvConfig.authAudience)
            .withParameters(
                mapOf(
                    "screen_hint" to authenticationType.value,
                    "ui_locales" to languageTag,
                ),
            )
            .start(context, callBack)
    }

    // Uses the same scheme and tab options as login, so the browser returns to the same app
    // callback.
    @VisibleForTesting
    override fun startLogout(context: Context, callBack: Callback<Void?, AuthenticationException>) {
        WebAuthProvider.logout(account)
            .withCustomTabsOptions(customTabsOptions)
            .withScheme(authEnvConfig.authScheme)
            .start(context, callBack)
    }

    // The value returned is always the Auth0 result itself. Device registration or sync outcomes
    // do not change it.
    override suspend fun login(context: Context, authenticationType: Auth0AuthenticationType): AuthResponseDomain {
        val auth0AuthResponse = wrapLogin(context, authenticationType)
        // withContext waits for its child coroutines, so the smart alert registration launched
        // below finishes before login returns.
        withContext(coroutineContextProvider.io) {
            if (auth0AuthResponse is AuthResponseDomain.Success) {
                with(auth0AuthResponse) {
                    // Tokens are stored before the device registration call.
                    saveCredentials(authCredentials)
                }
                val remoteDeviceResult = connectDeviceRepository.register()
                when (remoteDeviceResult) {
                    is RemoteDeviceResult.Success -> {
                        // Both bookmark and bookmark-station syncs get an on-demand request with
                        // argument 0 before their periodic schedule is set up.
                        syncBookmarksJobScheduler.scheduleOnDemandSync(0)
                        syncBookmarkStationsJob.scheduleOnDemandSync(0)

                        syncBookmarksJobScheduler.schedulePeriodicSync()
                        syncBookmarkStationsJob.schedulePeriodicSync()

                        if (FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT)) {
                            launch {
                                // The id token is what is passed as the smart alert user id.
                                val starsUserId = auth0AuthResponse.authCredentials.idToken
                                smartAlertRegisterUseCase(starsUserId)
                            }
                        }
                    }
                    is RemoteDeviceResult.Error -> {
                        // The Auth0 login still counts as Success for the caller. The forced
                        // logout with RegisterFailed is delegated to the handler.
                        invalidAuthTokenHandler.handleInvalidToken(ForceLogoutReason.RegisterFailed)
                        Timber.d(remoteDeviceResult.exception)
                    }
                }
            } else if (auth0AuthResponse is AuthResponseDomain.Error) {
                // A failed login runs the full logout flow. If that logout succeeds, the stored
                // tokens are overwritten with empty ones.
                logout(context)
                Timber.d(auth0AuthResponse.exception)
            }
        }
        return auth0AuthResponse
    }

    // Unlike login, this runs on the caller's context without switching to IO. On error, the
    // stored credentials are left untouched.
    override suspend fun logout(context: Context): AuthResponseDomain {
        val auth0AuthResponse = wrapLogout(context)
        if (auth0AuthResponse is AuthResponseDomain.Success) {
            with(auth0AuthResponse) {
                saveCredentials(authCredentials)
                if (FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.SMART_ALERT)) {
                    smartAlertAnonymousRegisterUseCase()
                }
            }
        } else if (auth0AuthResponse is AuthResponseDomain.Error) {
            Timber.d(auth0AuthResponse.exception)
        }
        return auth0AuthResponse
    }
}

/**
 * Auth0 error descriptions may carry JSON. runCatching catches any decoding failure, including
 * plain text, and falls back to a description built from the raw text and an empty second field.
 * The result always wraps the original exception.
 */
internal fun readAuth0ResponseError(json: Json, exception: AuthenticationException): AuthResponse.Error {
    val description = runCatching {
        json.decodeFromString(AuthResponseErrorDescription.serializer(), exception.getDescription())
    }.getOrElse {
        AuthResponseErrorDescription(exception.getDescription(), "")
    }

    return AuthResponse.Error(
        exception = exception,
        mailAddress = description.email,
        status = description.status
    )
}

/**
 * Copies field by field into the domain model. givenName, familyName, authId, email and phone come
 * from extension properties on AuthCredentials rather than from stored fields.
 */
internal fun AuthResponse.toDomain(): AuthResponseDomain = when (this) {
    is AuthResponse.Error -> AuthResponseDomain.Error(
        exception,
        mailAddress,
        status
    )
    is AuthResponse.Success -> AuthResponseDomain.Success(
        AuthCredentialsDomain(
            accessToken = authCredentials.accessToken,
            refreshToken = authCredentials.refreshToken,
            idToken = authCredentials.idToken,
            givenName = authCredentials.givenName,
            familyName = authCredentials.familyName,
            authId = authCredentials.authId,
            email = authCredentials.email,
            phone = authCredentials.phone
        )
    )
}
