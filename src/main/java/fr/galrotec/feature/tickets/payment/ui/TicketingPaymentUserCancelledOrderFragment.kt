/*
 * Shows a full-screen notice that the user cancelled the order, built on a shared template layout.
 * It sets the action bar title, fills the image and title of the dialog layout, and makes the
 * primary button a close action. The button uses a debounced click listener that calls
 * quitPurchase with the hosting activity, which is null if the fragment is no longer attached.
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

@AndroidEntryPoint
class TicketingPaymentUserCancelledOrderFragment : BaseTemplateFragment(R.layout.template_fullscreen_dialog_scrollable_with_ticketing_appbar) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TicketingActionBarWidget>(R.id.template_action_bar)
            .setTitle(getString(R.string.tickets_payment_action_bar_title))
        view.findViewById<FullscreenDialogLayout>(R.id.template_content_layout).apply {
            lottieImageView.setImageResource(R.drawable.img_ticketing_payment_order_success)
            titleView.setText(R.string.tickets_payment_cancel_order_title)
            primaryButton.apply {
                setText(getString(R.string.common_close))
                setDebouncedOnClickListener {
                    quitPurchase(activity)
                }
            }
        }
    }
}
