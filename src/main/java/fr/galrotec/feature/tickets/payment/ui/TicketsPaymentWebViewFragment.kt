package fr.galrotec.feature.tickets.payment.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceTransaction
import fr.galrotec.feature.tickets.databinding.TicketsPaymentWebviewFragmentBinding
import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.android.utils.isSafe
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class TicketsPaymentWebViewFragment : TicketsPaymentWebViewFragmentBase() {

    @Inject
    lateinit var ticketsPaymentHelper: TicketsPaymentHelper

    /**
     * The binding inflates from the fragment's own layoutInflater, and onCreateView only returns
     * its root.
     */
    private val binding by FragmentViewBindingDelegate(this) { TicketsPaymentWebviewFragmentBinding.inflate(layoutInflater) }

    private val navArgs: TicketsPaymentWebViewFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(binding.ticketsPaymentStatusBar, StatusBarStyle.RSS)

        // The action bar's back button calls the same callback, so both back paths end at the
        // basket.
        binding.ticketsPaymentActionBar.setBackAction { backPressedCallback.handleOnBackPressed() }

        val webview: WebView = binding.ticketsPaymentWebView
        // Passing true also clears disk-cached files, so each payment session loads the page
        // without earlier cached content.
        webview.clearCache(true)
        val settings: WebSettings = webview.settings
        settings.javaScriptEnabled = true
        // Overview mode with a wide viewport zooms the page out to fit the screen width.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.domStorageEnabled = true
        webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Timber.tag("[TicketsPaymentWebView]").d("onPageFinished Url : $url")
                // The URL is also checked when a page finishes, which catches matches on loads
                // that never reached shouldOverrideUrlLoading, such as the initial postUrl load.
                // The Boolean result is ignored here.
                url?.run(::handleRedirectUrl)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request gives the string "null", which matches neither rule, so the
                // WebView loads it normally.
                val url = request?.url.toString()

                Timber.tag("[TicketsPaymentWebView]").d("Url redirection : $url")
                // Returning true stops the WebView from loading the URL itself.
                return handleRedirectUrl(url)
            }

        }
        Timber.d("[TicketsPaymentWebView] Data to post in webview = %s", navArgs.serializedPostData)
        // The POST body is the UTF-8 bytes of the serialized string.
        webview.postUrl(navArgs.redirectUrl, navArgs.serializedPostData.toByteArray())
    }

    // Intercepts Samsung Pay and payment notification URLs; returns true when the URL was handled here
    private fun handleRedirectUrl(url: String): Boolean {
        // While isSafe is false, nothing is intercepted and every URL loads in the WebView.
        if (isSafe) {
            return when {
                url.startsWith(SAMSUNG_PAY_PROTOCOL) -> {
                    // copy keeps every other field of the pending transaction, changes only
                    // paymentMeans, and hands the result back to the helper.
                    val transaction: TicketsEcommerceTransaction = ticketsPaymentHelper.tmpPaymentData.ecommerceTransaction
                    val ecommerceTransaction: TicketsEcommerceTransaction = transaction.copy(paymentMeans = "samsung_pay")
                    ticketsPaymentHelper.updateEcommerceTransaction(ecommerceTransaction)

                    launchIntentUri(url)
                    true
                }
                // contains matches the segment anywhere, for example in
                // ".../payment/notification?id=1".
                url.contains(TICKETS_PAYMENT_NOTIFICATION_URL_SEGMENT) -> {
                    val transaction: TicketsEcommerceTransaction = ticketsPaymentHelper.tmpPaymentData.ecommerceTransaction
                    val ecommerceTransaction: TicketsEcommerceTransaction = transaction.copy(paymentMeans = "credit_card")
                    ticketsPaymentHelper.updateEcommerceTransaction(ecommerceTransaction)
                    navigateToConfirmation()
                    true
                }
                else -> {
                    false
                }
            }
        }
        return false
    }

    private fun launchIntentUri(url: String) {
        try {
            // parseUri with no flags reads the URL as an intent. A syntax error, or startActivity
            // failing, is only logged, and the WebView still does not load the URL.
            val intent = Intent.parseUri(url, 0)
            if (intent != null) {
                startActivity(intent)
            }
        } catch (ex: Exception) {
            Timber.e(ex, "Samsung pay pay intent couldn't be launched - URI = %s", url)
        }
    }

    private fun navigateToConfirmation() {
        try {
            navigate(TicketsPaymentWebViewFragmentDirections.toTicketsPaymentConfirmationFragment())
        } catch (ex: java.lang.Exception) {
            // The failure is rethrown together with the current lifecycle state, so a crash shows,
            // for example, whether the fragment was already stopped.
            throw RuntimeException("NavigationManager crash in TicketsPaymentActivity from lifecycle state `${lifecycle.currentState}`", ex)
        }
    }

    /**
     * Enabled from creation. It receives system back presses only while its lifecycle owner is at
     * least started.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigate(TicketsPaymentWebViewFragmentDirections.popOutToBasketFragment())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner. If there is no activity yet, nothing is registered.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    companion object {
        private const val SAMSUNG_PAY_PROTOCOL = "samsungpay://"
        private const val TICKETS_PAYMENT_NOTIFICATION_URL_SEGMENT = "payment/notification"
    }

}
