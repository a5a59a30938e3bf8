/*
 * Exposes the two pop actions that the cancellation error screen can take, both handed off to
 * TicketsPaymentGraphDirections. The private constructor leaves only the companion factories, and
 * the fragment uses popOutToPurchaseFragment.
 */
package fr.galrotec.feature.tickets.payment.ui

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsPaymentGraphDirections

@Suppress(
    "ClassName",
    "RedundantVisibilityModifier",
    "RemoveRedundantBackticks",
    "unused",
)
public class TicketsPaymentCancellationErrorFragmentDirections private constructor() {
  public companion object {
    @CheckResult
    public fun popOutToPurchaseFragment(): NavDirections =
        TicketsPaymentGraphDirections.popOutToPurchaseFragment()

    @CheckResult
    public fun popOutToBasketFragment(): NavDirections =
        TicketsPaymentGraphDirections.popOutToBasketFragment()
  }
}
