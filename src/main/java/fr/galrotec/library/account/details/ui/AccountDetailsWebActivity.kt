/*
 * Shows a web page in a WebView, using URLs passed as intent extras, and reports how it ended as
 * an activity result. onCreate hands the extras to the view model and starts watching network
 * status, or finishes if there are no extras. When the view model emits a Ready state, the page
 * loads with that state's headers. Every navigation is passed to viewModel.handleRedirection,
 * whose Redirection values either open mail or set a result code and finish. A load timeout or a
 * main page error opens the network error screen, and its return cancels this activity.
 */
package fr.galrotec.library.account.details.ui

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
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.library.account.details.R
import fr.galrotec.library.account.details.model.AccountCompletion
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.extension.setStatusBarNetworkAwareAndAppearanceLightStyle
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.NetworkAwareView
import fr.galrotec.library.navigation.extras.NetworkErrorExtra
import fr.galrotec.library.navigation.contract.NetworkErrorContract
import fr.galrotec.library.navigation.navToEmail
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
internal class AccountDetailsWebActivity : Hilt_AccountDetailsWebActivity(R.layout.activity_account_details_web) {
    // region ViewModels
    private val viewModel: AccountDetailsViewModel by viewModels()
    // endregion

    // region Views
    private lateinit var statusBar: View
    private lateinit var networkAwareView: NetworkAwareView
    // endregion

    // region Injections
    @Inject
    lateinit var networkManager: NetworkManager
    // endregion

    // region Extras
    internal companion object {
        private const val LOADING_TIMEOUT_MS = 4_000L

        // Uris
        const val EXTRA_URL = "extra_url"
        /**
         * These keys are written by createIntent, and the whole extras bundle that carries them
         * goes to viewModel.initCiamUrls in observeViewModel.
         */
        const val EXTRA_CANCEL_URL = "extra_cancel_url"
        const val EXTRA_SUCCESS_URL = "extra_success_url"
        const val EXTRA_OPEN_MAIL_URL = "extra_open_mail_url"

        fun createIntent(context: Context, completionInputs: AccountCompletion.SuccessWithCompletion): Intent =
            Intent(
                context,
                AccountDetailsWebActivity::class.java
            )
                .putExtra(EXTRA_URL, completionInputs.url)
                .putExtra(EXTRA_CANCEL_URL, completionInputs.cancelUrl)
                .putExtra(EXTRA_SUCCESS_URL, completionInputs.successUrl)
                .putExtra(EXTRA_OPEN_MAIL_URL, completionInputs.openMailboxUrl)
    }
    // endregion

    // region Result launchers
    private val networkErrorLauncher = registerForActivityResult(
        NetworkErrorContract()
    ) { _ ->
        setResult(Activity.RESULT_CANCELED)
        // The error screen's result is ignored. Any return from it ends this activity with
        // RESULT_CANCELED.
        finish()
    }
    // endregion

    // region Activity setup
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge drawing is enabled before the bottom gesture inset padding is applied to
        // the decor view.
        enableEdgeToEdge()

        window.decorView.setSystemGesturesInsetBottomPaddingConsumed()

        // apply returns the non-null bundle, so the elvis branch runs only when extras is null. An
        // empty bundle still goes on to the observers.
        intent
            .extras
            ?.apply {
                observeNetworkStatus()
                observeViewModel(this)
            } ?: showMissingExtrasError()
    }

    private fun showMissingExtrasError() {
        Timber.e("Missing necessary extras")
        finish()
    }
    // endregion

    private fun observeNetworkStatus() {
        // The views are looked up only on the path with extras. When extras are missing, these
        // lateinit fields stay unset.
        statusBar = findViewById(R.id.status_bar)
        networkAwareView = findViewById(R.id.network_aware_layout)

        launchWhenStarted {
            networkManager.networkStatus.collect {
                // The flow emits true when connected, so isOffline is its negation. For example,
                // an emitted false gives the offline status bar style.
                this@AccountDetailsWebActivity.setStatusBarNetworkAwareAndAppearanceLightStyle(
                    statusBar,
                    StatusBarStyle.RSS,
                    networkAwareView,
                    isOffline = !it,
                    false
                )
            }
        }
    }

    // region ViewModel / UI Observation
    private fun observeViewModel(bundle: Bundle) {
        // The extras reach the view model before its webViewData and redirectionLive are observed.
        viewModel.initCiamUrls(bundle)

        lifecycleScope.launch {
            // collectLatest drops any unfinished handling when a newer value arrives. States other
            // than Ready are ignored. Each Ready value reloads the page and installs a fresh
            // client.
            viewModel.webViewData.collectLatest { data ->
                if(data is AccountDetailsViewModel.UiData.Ready) {
                    val webView = findViewById<WebView>(R.id.webview)
                    webView.loadWebPage(data.url, data.headers)
                }
            }
        }

        // The activity is the lifecycle owner, so redirections are delivered only while it is
        // active. OpenMail leaves the activity open. Any other Redirection sets its resultCode as
        // the result and finishes.
        viewModel.redirectionLive.observe(this) { redirection ->
            when (redirection) {
                Redirection.OpenMail -> navToEmail()
                else -> {
                    setResult(redirection.resultCode)
                    finish()
                }
            }
        }
    }
    // endregion

    // region WebView Handling
    @SuppressLint("SetJavaScriptEnabled")
    private fun WebView.loadWebPage(url: String, headers: Map<String, String>) {
        // Passing true clears the disk cache as well as memory, so each Ready state starts from an
        // empty cache.
        clearCache(true)
        settings.apply {
            javaScriptEnabled = true
        }
        // The headers are sent with this request only. Pages the site navigates to afterwards do
        // not carry them.
        loadUrl(url, headers)

        // Each loadWebPage call replaces the client, and with it the watchdog job belonging to the
        // old client.
        webViewClient = object : WebViewClient() {
            private lateinit var loadingTimeoutJob: Job

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Every page start sets a 4 s watchdog. If onPageFinished does not cancel it
                // within LOADING_TIMEOUT_MS, the network error screen opens with TIMEOUT. The
                // previous watchdog is cancelled, so only the latest page start can time out.
                if (::loadingTimeoutJob.isInitialized) loadingTimeoutJob.cancel()
                loadingTimeoutJob = lifecycleScope.launch {
                    delay(LOADING_TIMEOUT_MS)
                    networkErrorLauncher.launch(NetworkErrorExtra.TIMEOUT)
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Cancelling here stops the error screen from opening for a page that loaded in
                // time.
                loadingTimeoutJob.cancel()
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Only a main page failure opens the error screen, not a failed sub-resource. It
                // is launched through lifecycleScope, so the launch is dropped once the activity
                // is destroyed.
                if (request.isForMainFrame) {
                    lifecycleScope.launch {
                        networkErrorLauncher.launch(NetworkErrorExtra.OTHER)
                    }
                }
            }

            // Returning true stops the WebView from loading the URL itself. Returning false lets
            // the navigation go ahead, so the view model decides which URLs are handled as
            // redirections.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                viewModel.handleRedirection(request.url.toString())
        }
    }
    // endregion
}
