/*
 * Drives an account-details web page. It reads the page URL and three outcome URLs from a Bundle,
 * builds auth, user-id and locale headers, and publishes them through webViewData. As the page
 * navigates, handleRedirection compares each URL's path segments with the stored outcome paths and
 * posts a Redirection event. initCiamUrls must run before handleRedirection, because the three
 * lateinit path lists are set only there. Each redirection check also starts a token refresh when
 * the network is up.
 */
package fr.galrotec.library.account.details.ui

import android.net.Uri
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AccountDetailsViewModel @Inject constructor(
    private val networkManager: NetworkManager,
    @BonjourAppAuth
    private val refreshTokenUseCase: AppAuthRefreshTokenUseCase,
    @BonjourAppAuth
    private val userUseCase: AppAuthGetUserUseCase,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * Path segments of the outcome URLs, compared whole and in order; reading one before
     * initCiamUrls assigns it throws.
     */
    private lateinit var urlPathCancel: List<String>
    private lateinit var urlPathOpenMail: List<String>
    private lateinit var urlPathSuccess: List<String>

    private val _redirectionLive = SingleLiveEvent<Redirection>()
    val redirectionLive: LiveData<Redirection> = _redirectionLive

    private val _webViewData = MutableStateFlow<UiData>(UiData.Init)
    /**
     * Sharing starts with the first collector, and the value stays Init until initCiamUrls
     * publishes Ready.
     */
    val webViewData: StateFlow<UiData> = _webViewData.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = UiData.Init
    )

    /**
     * A null URL or a parse failure gives an empty list, so a missing extra and a path-less
     * redirect compare equal.
     */
    private fun getUrlPathSegments(url: String?): List<String> =
        runCatching { url?.let { Uri.parse(it)?.pathSegments } }.getOrNull().orEmpty()

    /**
     * Returns true only when an outcome matched and an event was posted; lists must match exactly,
     * so [account, save] does not match [account, save, ok].
     */
    fun handleRedirection(redirectUrl: String): Boolean {

        if (networkManager.isConnected) {
            renewCredentials()
        }

        val pathSegments = getUrlPathSegments(redirectUrl)

        // Success is tested first, so when two extras share a path, the success outcome wins.
        when {
            pathSegments == urlPathSuccess -> {
                // Looks for a whole segment equal to "delete": a success URL ending in
                // /account/delete gives AccountDeleted, while /account/deleted gives Succeed.
                _redirectionLive.setValue(if (urlPathSuccess.contains(DELETE_ACCOUNT_URL_SEGMENT)) {
                    Redirection.AccountDeleted
                } else {
                    Redirection.Succeed
                })
                return true
            }
            pathSegments == urlPathCancel -> {
                _redirectionLive.setValue(Redirection.Cancelled)
                return true
            }
            pathSegments == urlPathOpenMail -> {
                _redirectionLive.setValue(Redirection.OpenMail)
                return true
            }
        }
        return false
    }

    fun initCiamUrls(bundle: Bundle) {
        viewModelScope.launch {
            val url = bundle.getString("extra_url")
            urlPathCancel = getUrlPathSegments(bundle.getString("extra_cancel_url"))
            urlPathSuccess = getUrlPathSegments(bundle.getString("extra_success_url"))
            urlPathOpenMail = getUrlPathSegments(bundle.getString("extra_open_mail_url"))

            // getOrNull lets headers be built even after a failure: format then writes "Bearer
            // null" and the user id becomes "null".
            val accessToken = refreshTokenUseCase(false).getOrNull()
            val user = userUseCase().getOrNull()

            val authHeader = BEARER_TOKEN_PATTERN.format(accessToken?.accessToken)
            val localeHeader = Locales.current.toString()
            val userIdHeader = user?.userId.toString()
            val header = mapOf(
                HEADER_CLIENT_ACCESS_TOKEN to authHeader,
                HEADER_CLIENT_USER_ID to userIdHeader,
                HEADER_CLIENT_LOCALE to localeHeader
            )

            // Without extra_url, no Ready state is published and webViewData stays Init.
            url?.let { pageUrl ->
                _webViewData.update {
                    UiData.Ready(url = pageUrl, headers = header)
                }
            }
        }
    }

    @VisibleForTesting
    fun renewCredentials() {
        // Runs on the IO context without being awaited, so handleRedirection returns before the
        // refresh ends, and the result is discarded.
        viewModelScope.launch(coroutineContextProvider.io) {
            refreshTokenUseCase(true)
        }
    }

    companion object {
        const val BEARER_TOKEN_PATTERN = "Bearer %s"
        private const val DELETE_ACCOUNT_URL_SEGMENT = "delete"
        const val HEADER_CLIENT_ACCESS_TOKEN = "x-client-access-token"
        const val HEADER_CLIENT_USER_ID = "x-client-user-id"
        const val HEADER_CLIENT_LOCALE = "x-client-locale"
    }

    sealed interface UiData {
        data object Init : UiData
        data class Ready(val url: String, val headers: Map<String, String>) : UiData
    }
}
