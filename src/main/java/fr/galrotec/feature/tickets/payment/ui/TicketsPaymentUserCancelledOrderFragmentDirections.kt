/*
 * Lists the navigation actions reachable from the cancelled-order screen. Each one only returns
 * the matching action from the payment graph, so every screen that uses it ends up at the same
 * destination.
 */
package fr.galrotec.feature.tickets.payment.ui

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsPaymentGraphDirections

class TicketsPaymentUserCancelledOrderFragmentDirections private constructor() {

    companion object {

        @CheckResult
        public fun popOutToBasketFragment(): NavDirections =
            TicketsPaymentGraphDirections.popOutToBasketFragment()


        @CheckResult
        public fun popOutToPurchaseFragment(): NavDirections =
            TicketsPaymentGraphDirections.popOutToPurchaseFragment()
    }

}
