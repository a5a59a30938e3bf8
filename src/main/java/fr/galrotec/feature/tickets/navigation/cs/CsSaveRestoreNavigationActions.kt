/*
 * Groups the three backup screens' navigation holders behind one object so they share a single
 * NavController; each child is created eagerly with this object and paired with its own screen's
 * generated directions companion.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.backup.TicketsCsRestoreFromAnotherPhoneFragmentDirections
import fr.galrotec.feature.tickets.customerservice.ui.backup.TicketsCsRestoreFromStolenPhoneFragmentDirections
import fr.galrotec.feature.tickets.customerservice.ui.backup.TicketsCsSaveContractsFragmentDirections

internal class CsSaveRestoreNavigationActions(navController: NavController) {

    /**
     * Each child needs its own screen's directions, since the generated actions belong to that
     * screen's class and would not match from another.
     */
    val saveContracts = CsSaveContractsNavigationActions(
        navController = navController,
        directions = TicketsCsSaveContractsFragmentDirections.Companion
    )

    val restoreStolen = CsRestoreFromStolenPhoneNavigationActions(
        navController = navController,
        directions = TicketsCsRestoreFromStolenPhoneFragmentDirections.Companion
    )

    val restoreAnother = CsRestoreFromAnotherPhoneNavigationActions(
        navController = navController,
        directions = TicketsCsRestoreFromAnotherPhoneFragmentDirections.Companion
    )
}
