/*
 * Gives the write-card malfunction start screen a back callback that pops the stack and a forward
 * callback that pushes the reading destination. The class also extends
 * TicketsGlobalNavHostActions.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction.TicketsCsWriteCardMalfunctionStartFragmentDirections
import fr.galrotec.feature.tickets.navigation.TicketsGlobalNavHostActions

/**
 * Directions has no default, so callers such as CsPassWriteMalfunctionNavigationActions must pass
 * the companion themselves.
 */
class CsPassWriteMalfunctionStartNavigationActions(
  navController: NavController,
  directions: TicketsCsWriteCardMalfunctionStartFragmentDirections.Companion
) : TicketsGlobalNavHostActions() {

  val navigateBack: () -> Unit = { navController.navigateUp() }
  val toWriteCardMalfunctionReading: () -> Unit = {
    navController.navigate(directions.toTicketsCustomerServiceWriteCardMalfunctionReadingFragment())
  }
}
