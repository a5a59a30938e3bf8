/*
 * Lists the navigation actions available from the payment WebView screen. Two of them forward to
 * the payment graph's pop-out actions, the same ones the cancelled-order screen uses. The third is
 * a local action to the confirmation screen.
 */
package fr.galrotec.feature.tickets.payment.ui

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsPaymentGraphDirections

class TicketsPaymentWebViewFragmentDirections private constructor() {

    companion object {

        @CheckResult
        public fun popOutToBasketFragment(): NavDirections =
            TicketsPaymentGraphDirections.popOutToBasketFragment()

        @CheckResult
        public fun popOutToPurchaseFragment(): NavDirections =
            TicketsPaymentGraphDirections.popOutToPurchaseFragment()

        /**
         * ActionOnlyNavDirections carries only the action id, so the confirmation screen receives
         * no arguments.
         */
        @CheckResult
        public fun toTicketsPaymentConfirmationFragment():
                NavDirections = ActionOnlyNavDirections(R.id.to_ticketsPaymentConfirmationFragment)
    }

}
