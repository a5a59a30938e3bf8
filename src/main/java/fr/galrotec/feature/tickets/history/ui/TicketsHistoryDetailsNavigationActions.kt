/*
 * Groups the history-details screen's navigation callbacks as lambdas. Going back and opening the
 * invoice use the inner Compose host. Opening the write-contract screen uses the fragment's outer
 * controller through TicketsHistoryFragmentDirections.
 */
package fr.galrotec.feature.tickets.history.ui

import androidx.navigation.NavController
import androidx.navigation.NavHostController

class TicketsHistoryDetailsNavigationActions(
    navHostController: NavHostController,
    navController: NavController,
    historyDetailsDirections: TicketsHistoryFragmentDirections.Companion = TicketsHistoryFragmentDirections.Companion
) {

    val navigateBack: () -> Unit = { navHostController.navigateUp() }
    val toDetailsInvoice = { email: String, orderId: String, price: String ->
        navHostController.navigate(
            HistoryDestinations.HistoryDetailsInvoice(
                email,
                orderId,
                price
            )
        )
    }
    /**
     * The lambda takes isDemat first, so both are passed by name to the directions factory, and
     * isFromCustomerService keeps its false default.
     */
    val toWriteContract = { isDemat: Boolean, operationId: String ->
        navController.navigate(
            historyDetailsDirections.toWriteContractFragment(
                operationId = operationId,
                isDemat = isDemat
            )
        )
    }
}
