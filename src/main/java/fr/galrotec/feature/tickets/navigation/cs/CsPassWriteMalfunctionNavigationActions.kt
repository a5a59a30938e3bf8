/*
 * Wraps the write-card malfunction actions. start is the only member, and it gets the start
 * screen's directions explicitly because that class declares no default.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction.TicketsCsWriteCardMalfunctionStartFragmentDirections

class CsPassWriteMalfunctionNavigationActions(navController: NavController) {

  val start = CsPassWriteMalfunctionStartNavigationActions(
    navController,
    directions = TicketsCsWriteCardMalfunctionStartFragmentDirections
  )

}
