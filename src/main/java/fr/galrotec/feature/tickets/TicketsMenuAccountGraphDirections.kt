/*
 * Exposes one navigation action without arguments, popOut_to_menuGraph, as NavDirections built
 * from its action id alone.
 */
package fr.galrotec.feature.tickets

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class TicketsMenuAccountGraphDirections private constructor() {
  public companion object {
    @CheckResult
    public fun popOutToMenuGraph(): NavDirections = ActionOnlyNavDirections(R.id.popOut_to_menuGraph)
  }
}
