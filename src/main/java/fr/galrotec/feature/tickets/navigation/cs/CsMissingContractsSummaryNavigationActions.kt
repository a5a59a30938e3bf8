/*
 * Supplies the summary screen's four exits, and each one pushes a destination from the summary
 * directions. navigateBack goes forward to the categories destination, the same target the history
 * screen's back uses. toHome opens the purchase destination.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.missing.TicketsCsMissingContractSummaryFragmentDirections

class CsMissingContractsSummaryNavigationActions(
  navController: NavController,
  directions: TicketsCsMissingContractSummaryFragmentDirections.Companion = TicketsCsMissingContractSummaryFragmentDirections
) {

  /**
   * Back pushes rather than pops, so the summary screen is not removed by this call.
   */
  val navigateBack: () -> Unit = { navController.navigate(directions.toCsCategoriesDematFragment()) }
  val toForm: () -> Unit = { navController.navigate(directions.toCsFormFragment()) }
  val toHome: () -> Unit = { navController.navigate(directions.toPurchaseFragment()) }
  val toWriteCardMalfunction: () -> Unit =
    { navController.navigate(directions.toCsWriteCardMalfunctionStartFragment()) }

}
