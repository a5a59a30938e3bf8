/*
 * Exposes this fragment's popOut navigation action by delegating to the setup graph's shared
 * direction.
 */
package fr.galrotec.feature.tickets.setup.ui

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsSetupGraphDirections

class TicketsSetupInitCompleteProcessFragmentDirections private constructor() {
    companion object {
        fun popOut(): NavDirections = TicketsSetupGraphDirections.popOut()
    }
}
