/*
 * Hosts the payment provider's web page in a WebView and turns its navigations into payment
 * outcomes. The newInstance arguments carry a redirect URL, the provider as an enum ordinal and,
 * for SIPS, serialized post data. onViewCreated decodes these, configures the WebView, then either
 * loads the URL with GET for Payline or posts the data. Each redirect and each finished page goes
 * to the activity-scoped view model's verifyTransactionStatus. handleTransactionStatus then maps
 * the returned status to launching Samsung Pay, showing the payment confirmation or closing the
 * activity.
 */
package fr.galrotec.feature.tickets.payment.ui

import fr.galrotec.feature.tickets.common.ui.BaseBindingFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.databinding.TicketingPaymentWebviewFragmentBinding
import fr.galrotec.feature.tickets.payment.model.PaymentProviderExtra
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentTransactionStatus
import fr.galrotec.feature.tickets.payment.viewmodel.TicketingPaymentViewModel
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.android.utils.isSafe
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class TicketingPaymentWebViewFragment : BaseBindingFragment() {

    @Inject
    lateinit var navigationManager: NavigationManager

    private val viewModel: TicketingPaymentViewModel by activityViewModels()

    private var binding: TicketingPaymentWebviewFragmentBinding by autoCleared()

    /**
     * Returns true only when the status for the URL was acted on; while isSafe is false nothing is
     * verified and the WebView keeps navigating as usual.
     */
    private fun handlePaymentUrl(url: String, paymentProvider: PaymentProviderExtra): Boolean = if (isSafe) handleTransactionStatus(viewModel.verifyTransactionStatus(url, paymentProvider)) else false

    private fun displayConfirmPayment() =
        viewModel.onDisplayConfirmPayment()

    /**
     * Any exception from building or starting the intent is logged, and the payment error screen
     * is shown.
     */
    private fun launchSamsungPay(uri: String) {
        try {
            // A null intent is turned into an IllegalStateException so that it reaches the same
            // catch block as a failing startActivity.
            viewModel.getSamsungPayIntentFromUri(uri)?.let {
                startActivity(it)
            } ?: throw IllegalStateException("No Samsung Pay intent for $uri")
        } catch (e: Exception) {
            // Failures to launch Samsung Pay are logged and show the payment error screen
            Timber.tag(TAG).e(e, "Samsung Pay could not be launched")
            viewModel.onAskPaymentError()
        }
    }

    /**
     * The Boolean feeds shouldOverrideUrlLoading: true for the three handled statuses stops the
     * WebView from loading that URL, and any other status returns false so navigation continues.
     */
    private fun handleTransactionStatus(transactionStatus: TicketsPaymentTransactionStatus) = when (transactionStatus) {
        is TicketsPaymentTransactionStatus.SamsungPayTransactionStarting -> {
            launchSamsungPay(transactionStatus.uri)
            true
        }
        is TicketsPaymentTransactionStatus.TransactionTerminated -> {
            displayConfirmPayment()
            true
        }
        is TicketsPaymentTransactionStatus.TransactionCancelled -> {
            activity?.finish()
            true
        }
        else -> false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TicketingPaymentWebviewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ticketingPaymentActionBar.setBackAction {
            activity?.finish()
        }

        // Get arguments
        val paymentProviderExtra = arguments?.let {
            // The provider is stored as its enum ordinal under the enum's class name, and -1 marks
            // a missing key; for example, the SIPS newInstance stores SIPS.ordinal, which indexes
            // back to SIPS here, while missing arguments or a missing key fall back to PAYLINE.
            it.getInt(PaymentProviderExtra::class.java.name, -1)
                .takeIf { ordinal -> ordinal != -1 }
                ?.let { ordinal -> PaymentProviderExtra::class.java.enumConstants?.get(ordinal) }
        } ?: PaymentProviderExtra.PAYLINE
        val redirectSipsData = arguments?.getString("extra_redirect_sips_data")
        val redirectUrl = arguments?.getString("extra_redirect_url")

        with(binding.ticketingPaymentWebview) {
            // Passing true also deletes cached disk files, so no earlier payment page is served
            // from cache.
            clearCache(true)
            with(settings) {
                // JavaScript and DOM storage are turned on, and the overview-mode and
                // wide-viewport pair makes the page fit the screen width.
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                domStorageEnabled = true
            }

            // The client is set before any load call below, so the very first navigation already
            // goes through handlePaymentUrl.
            webViewClient = object : WebViewClient() {

                // Finished pages are checked as well; the returned Boolean is ignored here because
                // the page has already loaded.
                override fun onPageFinished(view: WebView?, url: String?) {
                    Timber.tag("[TicketsPaymentWebView]").d("onPageFinished Url : $url")
                    url?.let {
                        handlePaymentUrl(url, paymentProviderExtra)
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url.toString()
                    Timber.tag("[TicketsPaymentWebView]").d("Url redirection : $url")
                    return handlePaymentUrl(url, paymentProviderExtra)
                }
            }

            // Nothing is loaded without a redirect URL. Payline pages are fetched with a plain
            // GET, while other providers need the SIPS data sent as the POST body, encoded as
            // UTF-8 bytes by toByteArray; if that data is absent, only an error is logged.
            redirectUrl?.let {
                if (paymentProviderExtra == PaymentProviderExtra.PAYLINE) {
                    loadUrl(it)
                } else if (redirectSipsData == null) {
                    Timber.e("[TicketsPaymentWebView] No post data found, arguments = $arguments")
                } else {
                    Timber.d("[TicketsPaymentWebView] Data to post in webview = %s", redirectSipsData)
                    val postData = redirectSipsData.toByteArray()
                    postUrl(it, postData)
                }
            }
        }
    }

    companion object {

        /**
         * Payline variant: only the URL is needed, and the provider ordinal is stored under the
         * same key that onViewCreated reads.
         */
        fun newInstance(redirectUrl: String) = TicketingPaymentWebViewFragment().apply {
            this.arguments = bundleOf(
                "extra_redirect_url" to redirectUrl
            ).apply {
                putInt(PaymentProviderExtra::class.java.name, PaymentProviderExtra.PAYLINE.ordinal)
            }
        }

        /**
         * SIPS variant: the serialized data becomes the POST body sent to redirectUrl.
         */
        fun newInstance(redirectUrl: String, serializedPostData: String) = TicketingPaymentWebViewFragment().apply {
            this.arguments = bundleOf(
                "extra_redirect_url" to redirectUrl,
                "extra_redirect_sips_data" to serializedPostData
            ).apply {
                putInt(PaymentProviderExtra::class.java.name, PaymentProviderExtra.SIPS.ordinal)
            }
        }
    }
}

/**
 * Log tag for Samsung Pay launch failures; it matches the literal tag written by the WebView
 * client.
 */
private const val TAG = "[TicketsPaymentWebView]"

private const val EXTRA_REDIRECT_URL = "extra_redirect_url"
private const val EXTRA_REDIRECT_SIPS_DATA = "extra_redirect_sips_data"
