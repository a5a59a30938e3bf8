/*
 * Provides the single popOut_to_purchaseGraph action as NavDirections without arguments, through a
 * static factory on the companion object.
 */
package fr.galrotec.feature.tickets

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class TicketsMenuGraphDirections private constructor() {
  public companion object {
    @CheckResult
    public fun popOutToPurchaseGraph(): NavDirections = ActionOnlyNavDirections(R.id.popOut_to_purchaseGraph)
  }
}
