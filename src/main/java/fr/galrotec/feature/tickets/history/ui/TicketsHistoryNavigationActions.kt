/*
 * Groups the callbacks for the list, details and invoice screens, building each one from the same
 * two controllers, except that invoice receives only navHostController.
 */
package fr.galrotec.feature.tickets.history.ui

import androidx.navigation.NavController
import androidx.navigation.NavHostController

class TicketsHistoryNavigationActions(
    navHostController: NavHostController,
    navController: NavController,
) {

    val list: TicketsHistoryListNavigationActions =
        TicketsHistoryListNavigationActions(navHostController, navController)
    val details: TicketsHistoryDetailsNavigationActions =
        TicketsHistoryDetailsNavigationActions(navHostController, navController)
    val invoice: TicketsHistoryInvoiceNavigationActions =
        TicketsHistoryInvoiceNavigationActions(navHostController)

}
