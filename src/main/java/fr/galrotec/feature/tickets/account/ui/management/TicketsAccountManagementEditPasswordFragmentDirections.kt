/*
 * Gives the edit-password screen a navigation action that reuses the account graph's
 * pop-out-to-menu direction.
 */
package fr.galrotec.feature.tickets.account.ui.management

import androidx.navigation.NavDirections
import fr.galrotec.feature.tickets.TicketsMenuAccountGraphDirections

class TicketsAccountManagementEditPasswordFragmentDirections private constructor() {
    companion object {
        fun popOutToMenuGraph(): NavDirections = TicketsMenuAccountGraphDirections.popOutToMenuGraph()
    }
}
