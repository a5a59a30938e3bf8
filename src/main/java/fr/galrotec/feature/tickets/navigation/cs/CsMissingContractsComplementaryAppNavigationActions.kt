/*
 * Supplies the callbacks for the missing-contracts complementary-app screen. Back pops with
 * navigateUp, and toSummary passes its arguments into the generated history-summary action, the
 * same destination the changed-phone and already-displayed screens reach.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import fr.galrotec.feature.tickets.customerservice.ui.missing.TicketsCsMissingContractComplementaryAppFragmentDirections

class CsMissingContractsComplementaryAppNavigationActions(
    navController: NavController,
    direction: TicketsCsMissingContractComplementaryAppFragmentDirections.Companion = TicketsCsMissingContractComplementaryAppFragmentDirections
) {
    val navigateBack: () -> Unit = { navController.navigateUp() }

    val toSummary: (CsMissingContractSummaryArgs) -> Unit = {
        navigateToSummary(navController, direction, it)
    }

    /**
     * The summary arguments object is forwarded as is, so whatever the caller builds reaches the
     * summary screen.
     */
    private fun navigateToSummary(
        navController: NavController,
        direction: TicketsCsMissingContractComplementaryAppFragmentDirections.Companion,
        it: CsMissingContractSummaryArgs
    ) {
        navController.navigate(direction.toCsMissingContractsHistorySummaryFragment(it))
    }

}
