/*
 * Builds the navigation actions that leave the payment error screen, each as a NavDirections to
 * pass to a NavController. The confirmation route is an action on this screen that carries no
 * arguments. The two pop-out routes reuse actions defined on the payment graph.
 */
package fr.galrotec.feature.tickets.payment.ui

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.TicketsPaymentGraphDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class TicketsPaymentErrorFragmentDirections private constructor() {
    companion object {
        @CheckResult
        fun toTicketsPaymentConfirmationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.to_ticketsPaymentConfirmationFragment)

        /**
         * Delegates to the payment graph's action instead of defining one on this screen.
         */
        @CheckResult
        fun popOutToPurchaseFragment(): NavDirections =
            TicketsPaymentGraphDirections.popOutToPurchaseFragment()

        @CheckResult
        fun popOutToBasketFragment(): NavDirections =
            TicketsPaymentGraphDirections.popOutToBasketFragment()
    }
}
