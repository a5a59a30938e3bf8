package fr.galrotec.feature.tickets.account.ui.logout

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuAccountGraphDirections

/**
 * Forwards the graph-level pop-out-to-menu action; the private constructor leaves only the
 * companion function usable.
 */
class TicketingAccountLogoutDialogFragmentDirections private constructor() {
    companion object {
        fun popOutToMenuGraph(): NavDirections =
                TicketsMenuAccountGraphDirections.popOutToMenuGraph()
    }
}
