/*
 * Shows a loading screen while a payment is initialised, then passes the result to the host
 * activity. onViewCreated sets up the back handler, the action bar and the loading content,
 * attaches observers to the view model's two LiveData streams, and then calls initPayment. A
 * payment URL goes to openPaymentWebView and an error goes to showPaymentError. Back and close
 * both call returnToOffers on the host, which must implement InteractionListener.
 */
package fr.galrotec.feature.maas.payment.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.payment.viewmodel.MaasInitPaymentViewModel
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

@AndroidEntryPoint
class MaasConfirmOrderFragment : Hilt_MaasConfirmOrderFragment(R.layout.template_fullscreen_dialog_scrollable_with_appbar) {

    /**
     * Adds the step that opens the payment page to PaymentInteractionListener, which supplies the
     * returnToOffers and showPaymentError calls used below.
     */
    interface InteractionListener : PaymentInteractionListener {
        fun openPaymentWebView(paymentUrl: String)
    }

    private lateinit var parentActivity: InteractionListener
    private val viewModel by viewModels<MaasInitPaymentViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so parentActivity is set before any view callback uses it.
        parentActivity = context as? InteractionListener
            ?: throw ClassCastException("Parent activity did not implement '${InteractionListener::class.java}'")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled and bound to the view lifecycle, so it is removed with the view,
        // and back always returns to offers instead of popping this screen.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, true) {
            onBackPressed()
        }
        setupActionBar(view.findViewById(R.id.template_action_bar))
        setupContent(view.findViewById(R.id.template_content_layout))
        setupObservers()
        // Runs on every view creation, so a recreated view starts a new payment initialisation.
        viewModel.initPayment()
    }

    private fun onBackPressed() {
        parentActivity.returnToOffers()
    }

    private fun setupActionBar(actionBarWidget: ActionBarWidget) {
        actionBarWidget.title = getString(R.string.maas_payment_action_bar_title)
        actionBarWidget.setCloseAction { parentActivity.returnToOffers() }
    }

    private fun setupContent(layout: FullscreenDialogLayout) {
        layout.lottieImageView.setImageResource(R.drawable.img_maas_payment_loading)
        layout.titleView.setText(R.string.maas_payment_loading)
    }

    private fun setupObservers() {
        viewModel.confirmOrderLive.observe(viewLifecycleOwner) { paymentUrl ->
            parentActivity.openPaymentWebView(paymentUrl!!)
        }
        viewModel.confirmOrderErrorLive.observe(viewLifecycleOwner) {
            parentActivity.showPaymentError()
        }
    }
}
