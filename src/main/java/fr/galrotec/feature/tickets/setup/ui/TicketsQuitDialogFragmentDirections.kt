/*
 * Gives the quit dialog the setup graph's popOut action by delegating to
 * TicketsSetupGraphDirections.
 */
package fr.galrotec.feature.tickets.setup.ui

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsSetupGraphDirections

class TicketsQuitDialogFragmentDirections private constructor() {
  companion object {
    fun popOut(): NavDirections = TicketsSetupGraphDirections.popOut()
  }
}
