/*
 * Exposes the setup graph's popOut action as NavDirections without arguments, through a companion
 * factory.
 */
package fr.galrotec.feature.tickets

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class TicketsSetupGraphDirections private constructor() {
  public companion object {
    @CheckResult
    public fun popOut(): NavDirections = ActionOnlyNavDirections(R.id.popOut)
  }
}
