/*
 * Full-screen page shown when cancelling the order has failed. Closing it ends the purchase
 * through quitPurchase. The retry button reopens TicketingCancelOrderDialogFragment, whose result
 * comes back through the shared view model and the payment activity.
 */
package fr.galrotec.feature.tickets.payment.ui

import fr.galrotec.feature.tickets.common.ui.BaseTemplateFragment

import android.os.Bundle
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.tickets.R
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.TicketingActionBarWidget
import fr.galrotec.library.navigation.NavigationManager

import javax.inject.Inject

@AndroidEntryPoint
internal class TicketingPaymentCancellationErrorFragment :
    BaseTemplateFragment(R.layout.template_fullscreen_dialog_scrollable_with_ticketing_appbar) {

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TicketingActionBarWidget>(R.id.template_action_bar).apply {
            title = getString(R.string.tickets_payment_action_bar_title)
            // activity may be null here, and quitPurchase then does nothing.
            setCloseAction { activity.quitPurchase() }
        }
        view.findViewById<FullscreenDialogLayout>(R.id.template_content_layout).apply {
            lottieImageView.setImageResource(R.drawable.img_ticketing_payment_cancel_order)
            titleView.setText(R.string.tickets_payment_cancel_order_error_title)
            descriptionView.setText(R.string.tickets_payment_cancel_order_error_description)
            primaryButton.apply {
                setText(getString(R.string.tickets_payment_error_btn_retry))
                // Retry never calls the view model directly; it only shows the cancel-order dialog
                // again so the user confirms once more.
                setDebouncedOnClickListener {
                    // Without an attached activity the tap is ignored and no dialog is shown.
                    activity?.also {
                        navigationManager.showDialog(
                            it,
                            TicketingCancelOrderDialogFragment(),
                        )
                    }
                }
            }
        }
    }
}
