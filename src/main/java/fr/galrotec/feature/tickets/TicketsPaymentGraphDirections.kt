/*
 * Offers two actions without arguments, one back to the basket fragment and one back to the
 * purchase fragment, each returned as ActionOnlyNavDirections wrapping its action id.
 */
package fr.galrotec.feature.tickets

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class TicketsPaymentGraphDirections private constructor() {
  public companion object {
    @CheckResult
    public fun popOutToBasketFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.popOutToBasketFragment)

    @CheckResult
    public fun popOutToPurchaseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.popOutToPurchaseFragment)
  }
}
