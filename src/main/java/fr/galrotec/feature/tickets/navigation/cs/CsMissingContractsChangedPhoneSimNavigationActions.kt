/*
 * Supplies the callbacks for the missing-contracts screen about a changed phone or SIM. Going back
 * pops with navigateUp. The two forward routes build a generated action from the captured
 * directions companion, which defaults to the generated one, and navigate with it.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import fr.galrotec.feature.tickets.customerservice.ui.missing.TicketsCsMissingContractsChangedPhoneSimFragmentDirections

class CsMissingContractsChangedPhoneSimNavigationActions(
    navController: NavController,
    direction: TicketsCsMissingContractsChangedPhoneSimFragmentDirections.Companion = TicketsCsMissingContractsChangedPhoneSimFragmentDirections
) {
    val navigateBack: () -> Unit = { navController.navigateUp() }

    /**
     * The single String is handed unchanged to the complementary-app screen's action as its
     * argument, with no check on empty values here.
     */
    val toComplementaryApp: (String) -> Unit = {
        navigateToComplementaryApp(navController, direction, it)
    }

    val toSummary: (CsMissingContractSummaryArgs) -> Unit = {
        navigateToSummary(navController, direction, it)
    }

    private fun navigateToComplementaryApp(
        navController: NavController,
        direction: TicketsCsMissingContractsChangedPhoneSimFragmentDirections.Companion,
        it: String
    ) {
        navController.navigate(direction.toCsMissingContractsComplementaryAppFragment(it))
    }

    private fun navigateToSummary(
        navController: NavController,
        direction: TicketsCsMissingContractsChangedPhoneSimFragmentDirections.Companion,
        it: CsMissingContractSummaryArgs
    ) {
        navController.navigate(direction.toCsMissingContractsHistorySummaryFragment(it))
    }

}
