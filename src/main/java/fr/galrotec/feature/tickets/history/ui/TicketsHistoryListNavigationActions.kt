/*
 * Holds the purchase-history list screen's two callbacks. Going back calls navigateUp on
 * navController. Opening details pushes the chosen item onto navHostController as the
 * HistoryDetails route argument.
 */
package fr.galrotec.feature.tickets.history.ui

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import fr.galrotec.feature.tickets.history.model.TicketsHistoryItemUiModel

class TicketsHistoryListNavigationActions(
    navHostController: NavHostController,
    navController: NavController,
) {

    private val navigateBackAction: () -> Unit = {
        navController.navigateUp()
    }
    /**
     * The whole item object is the route argument; the custom NavType in the details registration
     * turns it into JSON.
     */
    private val toHistoryDetailsAction: (TicketsHistoryItemUiModel) -> Unit = { ticketHistoryItem ->
        navHostController.navigate(route = HistoryDestinations.HistoryDetails(ticketHistoryItem))
    }

    val navigateBack: () -> Unit
        get() = navigateBackAction

    val toHistoryDetails: (TicketsHistoryItemUiModel) -> Unit
        get() = toHistoryDetailsAction

}
