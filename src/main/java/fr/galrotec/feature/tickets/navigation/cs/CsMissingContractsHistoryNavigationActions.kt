/*
 * Maps each exit from the missing-contracts history screen to a NavController navigation built
 * from that screen's generated directions. The back, summary, already-displayed and user-input
 * exits are lambda properties that delegate to private helpers, so a screen can take them as
 * callbacks. The phone-SIM exit builds its action inline, and toWriteContract is a plain method.
 * Every exit pushes a destination, and none pops the back stack.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.backup.CalypsoId
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import fr.galrotec.feature.tickets.customerservice.ui.missing.TicketsCsMissingContractsHistoryFragmentDirections

class CsMissingContractsHistoryNavigationActions internal constructor(
  private val navController: NavController,
  private val directions: TicketsCsMissingContractsHistoryFragmentDirections.Companion = TicketsCsMissingContractsHistoryFragmentDirections
) {
  /**
   * Back does not call navigateUp. It navigates forward to the categories destination instead.
   */
  val navigateBack: () -> Unit = { navigateToCategoriesDemat() }
  val toSummary: (CsMissingContractSummaryArgs) -> Unit = { navigateToSummary(it) }
  val toAlreadyDisplayed: () -> Unit = { navigateToAlreadyDisplayed() }
  val toUserInput: () -> Unit = { navigateToUserInput() }
  /**
   * Unwraps CalypsoId to its id field because the destination action takes the raw value, not the
   * wrapper.
   */
  val toUserChangedPhoneSim: (SourceTypeDomain, CalypsoId) -> Unit = { sourceType, calypsoId ->
    navController.navigate(
      directions.toCsMissingContractsChangedPhoneSimFragment(
        sourceType,
        calypsoId.id
      )
    )
  }

  private fun navigateToCategoriesDemat() {
    navController.navigate(directions.toCsCategoriesDematFragment())
  }

  private fun navigateToAlreadyDisplayed() {
    navController.navigate(directions.toCsMissingContractsAlreadyDisplayedFragment())
  }

  private fun navigateToSummary(args: CsMissingContractSummaryArgs) {
    navController.navigate(directions.toCsMissingContractsHistorySummaryFragment(params = args))
  }

  private fun navigateToUserInput() {
    navController.navigate(directions.toCsMissingContractsInputFragment())
  }

  /**
   * Forwards the three values unchanged and in this order. Swapping the two booleans at a call
   * site would still compile.
   */
  fun toWriteContract(operationId: String, flag: Boolean, isSncfInformObservationsActive: Boolean) {
    navController.navigate(
      directions.toWriteContractFragment(
        operationId,
        flag,
        isSncfInformObservationsActive
      )
    )
  }
}
