/*
 * Supplies the navigation callbacks for the missing-contracts screen shown when contracts were
 * already displayed. The directions companion defaults to the generated one, so callers need pass
 * only a NavController, though an explicit companion can still be given. Each property lambda
 * forwards its arguments, together with the captured controller and directions, to a private
 * helper that builds the generated action and navigates.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import fr.galrotec.feature.tickets.customerservice.ui.missing.TicketsCsMissingContractsAlreadyDisplayedFragmentDirections

class CsMissingContractsAlreadyDisplayedNavigationActions(
    navController: NavController,
    direction: TicketsCsMissingContractsAlreadyDisplayedFragmentDirections.Companion = TicketsCsMissingContractsAlreadyDisplayedFragmentDirections
) {
    val navigateBack: () -> Unit = { navController.navigateUp() }

    val toUserInput: () -> Unit = { navigateToUserInput(navController, direction) }

    val toSummary: (CsMissingContractSummaryArgs) -> Unit = {
        navigateToSummary(navController, direction, it)
    }

    /**
     * The three values reach the generated action positionally, in the order operationId,
     * isLastContract, isFailContract. Because the two flags share a type, swapping them at a call
     * site still compiles.
     */
    val toWriteContract: (String, Boolean, Boolean) -> Unit = { operationId, isLastContract, isFailContract ->
        navigateToWriteContract(navController, direction, operationId, isLastContract, isFailContract)
    }

    private fun navigateToSummary(
        navController: NavController,
        direction: TicketsCsMissingContractsAlreadyDisplayedFragmentDirections.Companion,
        it: CsMissingContractSummaryArgs
    ) {
        navController.navigate(direction.toCsMissingContractsHistorySummaryFragment(it))
    }

    private fun navigateToUserInput(
        navController: NavController,
        direction: TicketsCsMissingContractsAlreadyDisplayedFragmentDirections.Companion
    ) {
        navController.navigate(direction.toCsMissingContractsInputFragment())
    }

    private fun navigateToWriteContract(
        navController: NavController,
        direction: TicketsCsMissingContractsAlreadyDisplayedFragmentDirections.Companion,
        operationId: String,
        isLastContract: Boolean,
        isFailContract: Boolean
    ) {
        navController.navigate(direction.toWriteContractFragment(operationId, isLastContract, isFailContract))
    }
}
