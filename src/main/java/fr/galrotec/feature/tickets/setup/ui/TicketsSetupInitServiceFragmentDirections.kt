/*
 * Navigation directions for this fragment: popOut simply returns the setup graph's shared popOut
 * direction, reachable only through the companion.
 */
package fr.galrotec.feature.tickets.setup.ui

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections

import fr.galrotec.feature.tickets.TicketsSetupGraphDirections

public class TicketsSetupInitServiceFragmentDirections private constructor() {
  public companion object {
    @CheckResult
    public fun popOut(): NavDirections = TicketsSetupGraphDirections.popOut()
  }
}
