/*
 * Gives the missing-contracts introduction screen two callbacks. Back pops the stack through
 * navigateUp and discards its Boolean result. toHistory pushes the history destination.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.missing.TicketsCsMissingContractsFragmentDirections

class CsMissingContractsIntroductionNavigationActions(
  navController: NavController,
  directions: TicketsCsMissingContractsFragmentDirections.Companion = TicketsCsMissingContractsFragmentDirections
) {

  val navigateBack: () -> Unit = { navController.navigateUp() }
  val toHistory: () -> Unit = { navController.navigate(directions.toCsMissingContractsHistoryFragment()) }
}
