/*
 * Shows a payment page in a WebView and turns its redirects into results for the hosting activity.
 * The URL given to newInstance is loaded, and navigations the page asks for go through
 * handleRedirectUrl, where the view model classifies each URL. On a success, the page is hidden
 * and the view model confirms with the extracted token. The confirmation result comes back through
 * confirmPaymentLive and is passed to the activity as a confirmation or an error. Back presses and
 * the close action both return the user to offers.
 */
package fr.galrotec.feature.maas.payment.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.payment.model.MaasConfirmPaymentUiModel
import fr.galrotec.feature.maas.payment.model.MaasPaymentRedirectionUiModel
import fr.galrotec.feature.maas.payment.viewmodel.MaasConfirmPaymentViewModel
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import timber.log.Timber

@AndroidEntryPoint
@Suppress("TooManyFunctions")
class MaasPaymentWebViewFragment : Hilt_MaasPaymentWebViewFragment(R.layout.maas_payment_webview_fragment) {
    private lateinit var parentActivity: InteractionListener
    private lateinit var actionBar: ActionBarWidget
    private lateinit var webView: WebView
    private lateinit var loader: ProgressBar
    private val viewModel: MaasConfirmPaymentViewModel by viewModels()

    interface InteractionListener : PaymentInteractionListener {
        fun paymentConfirmed(orderReference: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement InteractionListener, or the rethrown exception
            // stops attachment. This runs before onViewCreated, so every later callback can use
            // parentActivity.
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity did not implement '" + InteractionListener::class.java + "'")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is enabled and tied to the view lifecycle, so while the view exists, back
        // always returns to offers instead of popping the fragment.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            true
        ) {
            parentActivity.returnToOffers()
        }

        actionBar = view.findViewById(R.id.maas_payment_action_bar)
        actionBar.setCloseAction { parentActivity.returnToOffers() }

        webView = view.findViewById(R.id.maas_payment_webview)
        loader = view.findViewById(R.id.maas_payment_webview_loader)

        // Without the argument nothing is loaded and no WebViewClient is installed, so neither the
        // redirect handling nor the loader hiding happens.
        arguments?.getString(PAYMENT_URL_ARG)?.let { paymentUrl ->
            webView.apply {
                clearCache(true)
                settings.javaScriptEnabled = true
                loadUrl(paymentUrl)
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        loader.isVisible = false
                    }

                    // Returning true stops the WebView from loading the URL; false lets it
                    // navigate normally.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        // A null request yields the string "null", which is still passed to the
                        // view model for classification.
                        val url = request?.url.toString()

                        return handleRedirectUrl(url)
                    }
                }
            }
        }

        // Both error types pass the model itself to the activity, while a success passes only its
        // order reference.
        viewModel.confirmPaymentLive.observe(viewLifecycleOwner) { model ->
            when (model) {
                is MaasConfirmPaymentUiModel.Success -> {
                    parentActivity.paymentConfirmed(model.orderReference)
                }
                MaasConfirmPaymentUiModel.Error, MaasConfirmPaymentUiModel.VehicleNotAvailableError -> {
                    parentActivity.showPaymentError(model)
                }
            }
        }
    }

    // Handles the payment redirections; returns true when the URL was consumed
    private fun handleRedirectUrl(url: String): Boolean {
        // The view model decides what the URL means; only the three results below consume the
        // navigation.
        when (val result = viewModel.verifyTransactionStatus(url)) {
            is MaasPaymentRedirectionUiModel.Success -> {
                // The page is hidden and the loader shown while the confirmation started on the
                // next line is pending.
                webView.isVisible = false
                loader.isVisible = true

                viewModel.confirmPaymentSuccess(result.requestToken)

                return true
            }
            MaasPaymentRedirectionUiModel.TokenNotFound -> {
                loader.isVisible = false
                parentActivity.showPaymentError()
                Timber.e("Payline token not found correctly")

                return true
            }
            MaasPaymentRedirectionUiModel.Cancelled -> {
                loader.isVisible = false
                parentActivity.returnToOffers()

                return true
            }
            else -> { }
        }

        // Any other result leaves the navigation to the WebView, so ordinary payment-page links
        // keep working.
        return false
    }

    companion object {
        private const val PAYMENT_URL_ARG = "ARG_PAYMENT_URL"

        /**
         * The URL is stored in the arguments bundle so it is still available when the system
         * recreates the fragment.
         */
        fun newInstance(paymentUrl: String): MaasPaymentWebViewFragment =
            MaasPaymentWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(PAYMENT_URL_ARG, paymentUrl)
                }
            }
    }
}
