/*
 * Turns the purchase fragment's generated directions into callbacks for the demat home: each
 * lambda takes whatever argument its destination needs and navigates the captured controller. Both
 * the catalog and the write-contract paths are always sent with isDemat set to true.
 */
package fr.galrotec.feature.tickets.navigation.home

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.navigation.TicketsGlobalNavHostActions
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerificationArgs
import fr.galrotec.feature.tickets.purchase.ui.TicketsPurchaseFragmentDirections
import fr.galrotec.feature.tickets.purchase.ui.model.TicketsHomeContractItemValue

class TicketsOnDematNavigationActions(
    navController: NavController,
    direction: TicketsPurchaseFragmentDirections.Companion
) : TicketsGlobalNavHostActions() {

    /**
     * The catalog always opens with isDemat set.
     */
    val toCatalog: () -> kotlin.Unit = {
        navController.navigate(direction.toProductListFragment(isDemat = true))
    }

    val toCatalogDenied: () -> kotlin.Unit = {
        navController.navigate(direction.toPurchaseNavigationPolicyDeniedFragment())
    }

    val toExpiredToken: () -> kotlin.Unit = {
        navController.navigate(direction.toExpiredTokenFragment())
    }

    /**
     * The caller's displayHelpMessage value is sent unchanged as the isHce argument.
     */
    val toAssistanceValidation: (Boolean) -> kotlin.Unit = { displayHelpMessage ->
        navController.navigate(direction.toAssistanceValidationFragment(isHce = displayHelpMessage))
    }

    /**
     * isDemat is always true here, so the write-contract screen is told it writes to the phone.
     */
    val toLoadPending: (String) -> kotlin.Unit = { pendingId ->
        navController.navigate(direction.toWriteContractFragment(
            operationId = pendingId,
            isDemat = true
        ))
    }

    /**
     * Passes the whole contract item as the navigation argument, so the detail destination
     * receives that value itself.
     */
    val toContractDetails: (TicketsHomeContractItemValue) -> kotlin.Unit = {
        navController.navigate(directions = direction.toContractDetailFragment(it))
    }

    val toInstallService: () -> kotlin.Unit = {
        navController.navigate(direction.toSetupFragment())
    }

    /**
     * The raw string is wrapped in NlpManagementVerificationArgs before navigating; no check is
     * made on it here.
     */
    val toNlpManagement: (String) -> kotlin.Unit = {
        navController.navigate(direction.toNlpManagementFragment(NlpManagementVerificationArgs(it)))
    }
}
