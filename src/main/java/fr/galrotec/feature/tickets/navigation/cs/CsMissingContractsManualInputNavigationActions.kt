/*
 * Provides the manual-input screen's exits as lambdas over one NavController. Back pops the stack
 * with navigateUp. The phone-SIM and summary exits push destinations built from this screen's
 * directions.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import fr.galrotec.feature.tickets.customerservice.ui.missing.TicketsCsMissingContractsInputFragmentDirections

class CsMissingContractsManualInputNavigationActions(
  navController: NavController,
  directions: TicketsCsMissingContractsInputFragmentDirections.Companion = TicketsCsMissingContractsInputFragmentDirections
) {

  val navigateBack: () -> Unit = { navController.navigateUp() }
  /**
   * Here the card id arrives as a plain String and is passed through as is, whereas the history
   * actions unwrap a CalypsoId first.
   */
  val toChangedPhoneSim: (SourceTypeDomain, String) -> Unit = { sourceType, calypsoId ->
    navController.navigate(
      directions.toCsMissingContractsChangedPhoneSimFragment(
        sourceType,
        calypsoId
      )
    )
  }
  val toSummary: (CsMissingContractSummaryArgs) -> Unit = { args ->
    navController.navigate(
      directions.toCsMissingContractsHistorySummaryFragment(args)
    )
  }

}
