/*
 * Shows a web page for completing account details and reports how it ended as an activity result.
 * Callers build the intent with four URL extras. onCreate hands the whole extras bundle to the
 * view model, which supplies the URL and headers to load and turns intercepted navigations into a
 * Redirection. While a page loads, a timeout or a main-frame error opens the network error screen,
 * and returning from it cancels this activity. If the intent has no extras, the activity logs an
 * error and finishes right away.
 */
package fr.bramero.library.account.details.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import fr.bramero.library.account.details.R
import fr.bramero.library.account.details.model.AccountCompletion
import fr.bramero.library.core.manager.NetworkManager
import fr.bramero.library.design.extension.updateMargins
import fr.bramero.library.design.ui.widget.network.NetworkAwareConstraintLayout
import fr.bramero.library.navigation.contract.NetworkErrorContract
import fr.bramero.library.navigation.extras.NetworkErrorExtra
import fr.bramero.library.navigation.navToEmail

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class AccountDetailsWebActivity :
    Hilt_AccountDetailsWebActivity(R.layout.activity_account_details_web) {

    companion object {

        /**
         * Copies the four URLs from a SuccessWithCompletion into extras under the keys below. The
         * view model later receives the whole bundle.
         */
        fun createIntent(
            context: Context,
            completionInputs: AccountCompletion.SuccessWithCompletion,
        ): Intent {
            return Intent(context, AccountDetailsWebActivity::class.java)
                .putExtra(EXTRA_URL, completionInputs.url)
                .putExtra(EXTRA_CANCEL_URL, completionInputs.cancelUrl)
                .putExtra(EXTRA_SUCCESS_URL, completionInputs.successUrl)
                .putExtra(EXTRA_OPEN_MAIL_URL, completionInputs.openMailboxUrl)
        }

        const val EXTRA_URL = "extra_url"
        const val EXTRA_CANCEL_URL = "extra_cancel_url"
        const val EXTRA_SUCCESS_URL = "extra_success_url"
        const val EXTRA_OPEN_MAIL_URL = "extra_open_mail_url"

        /**
         * How long a page may take between onPageStarted and onPageFinished before the timeout
         * error screen opens.
         */
        private const val LOADING_TIMEOUT_MS = 4_000L

    }

    @Inject
    lateinit var networkManager: NetworkManager
    private lateinit var networkAwareLayout: NetworkAwareConstraintLayout

    private val viewModel by viewModels<AccountDetailsViewModel>()

    /**
     * Whatever the error screen returns, this activity finishes as cancelled.
     */
    internal val networkErrorLauncher = registerForActivityResult(NetworkErrorContract()) {
        finishWithCancelledResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout and the web view are wired only when extras exist. A null bundle skips both.
        intent.extras?.also {
            bindNetworkAwareLayout()
            observeWebView(it)
        } ?: logMissingExtrasAndFinish()
    }

    private fun logMissingExtrasAndFinish() {
        Timber.e("Missing necessary extras")

        finish()
    }

    private fun bindNetworkAwareLayout() {

        networkAwareLayout = findViewById(R.id.network_aware_layout)

        // Apply window insets
        ViewCompat.setOnApplyWindowInsetsListener(networkAwareLayout, ::applyWindowInsets)

        // The banner is shown while offline and hidden again once the network is back.
        networkManager.networkStatus.observe(this) { isOnline ->
            networkAwareLayout.setOfflineBannerVisible(!isOnline)
        }
    }

    /**
     * Moves the offline banner below the status bar by the top system inset, then returns the
     * insets as received.
     */
    private fun applyWindowInsets(
        @Suppress("UNUSED_PARAMETER") v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        networkAwareLayout.offlineBanner.updateMargins(
            top = insets.systemWindowInsetTop
        )
        return insets
    }

    private fun observeWebView(bundle: Bundle) {
        viewModel.initCiamUrls(bundle)
        viewModel.webViewData
            .observe(this) { (url, headers) ->
                loadWebView(findViewById(R.id.webview), url, headers)
            }
        // OpenMail leaves this activity open and starts the mail app. Succeed and Cancelled set
        // their result code and finish.
        viewModel.redirectionLive.observe(this) { redirection ->
            if (redirection == Redirection.OpenMail) {
                navToEmail()
            } else {
                setResult(redirection.resultCode)
                finish()
            }
        }
    }

    private fun finishWithCancelledResult(@Suppress("UNUSED_PARAMETER") result: Boolean) {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView(
        webView: WebView,
        url: String,
        additionalHttpHeaders: Map<String, String>,
    ) {
        // Each load starts from an emptied cache, so nothing cached by an earlier load is reused.
        webView.clearCache(true)
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url, additionalHttpHeaders)

        webView.webViewClient = object : WebViewClient() {
            // Holds one timeout timer for the page currently loading.
            private lateinit var loadingTimeoutJob: Job

            override fun onPageFinished(view: WebView, url: String) {
                // Stops the timer, so a page that finishes within 4 s never opens the error
                // screen.
                loadingTimeoutJob.cancel()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // A new page start, such as a redirect, cancels the previous timer so that only
                // the latest load is timed. Example: a load starts at 0 s and redirects at 3 s;
                // the error screen opens at 7 s unless that page finishes first.
                if (::loadingTimeoutJob.isInitialized) loadingTimeoutJob.cancel()
                // The timer runs in lifecycleScope, so it is also cancelled when the activity is
                // destroyed.
                loadingTimeoutJob = lifecycleScope.launch {
                    delay(LOADING_TIMEOUT_MS)
                    networkErrorLauncher.launch(NetworkErrorExtra.TIMEOUT)
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError,
            ) {
                super.onReceivedError(view, request, error)
                // This fires for any failed resource, not only the main page; only a main page
                // failure opens the error screen.
                if (request.isForMainFrame) {
                    networkErrorLauncher.launch(NetworkErrorExtra.OTHER)
                }
            }

            // The view model decides from the URL: true keeps the web view from loading it, false
            // lets the load go ahead.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean = viewModel.handleRedirection(request.url.toString())

        }
    }
}
