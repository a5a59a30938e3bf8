/*
 * Shows a full-screen message telling the user their order was cancelled. It fills the scrollable
 * full-screen dialog template that has a tickets app bar. After the base class has handled the
 * view, onViewCreated styles the status bar and sets the action bar title. It then fills the
 * dialog's image, title and primary button. The button is wired to the graph-level pop-out action
 * that returns to the purchase screen.
 */
package fr.galrotec.feature.tickets.payment.ui

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget

@AndroidEntryPoint
class TicketsPaymentUserCancelledOrderFragment : TicketsPaymentUserCancelledOrderFragmentBase(
    R.layout.template_fullscreen_dialog_scrollable_with_tickets_appbar
) {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class runs first, so its setup is done before the template's views are filled
        // in here.
        super.onViewCreated(view, savedInstanceState)

        val view_templateStatusBar = view.findViewById<View>(R.id.template_status_bar)
        setStatusBarAndAppearanceLightStyle(view_templateStatusBar, StatusBarStyle.RSS)

        view.findViewById<TicketsActionBarWidget>(R.id.template_action_bar)
            .apply {
                title = getString(R.string.tickets_payment_action_bar_title)
            }

        view.findViewById<FullscreenDialogLayout>(R.id.template_content_layout).apply {
            // The image goes on the dialog's lottieImageView as a plain drawable resource.
            lottieImageView.setImageResource(R.drawable.img_tickets_payment_order_success)

            titleView.setText(R.string.tickets_payment_cancel_order_title)

            val resetPassword = primaryButton
            resetPassword.setText(getString(R.string.common_close))
            // Closing uses this fragment's Directions, which forward to the payment graph's shared
            // pop-out action rather than a local one.
            resetPassword.setDebouncedOnClickListener { navigate(TicketsPaymentUserCancelledOrderFragmentDirections.popOutToPurchaseFragment()) }
        }

    }

}
