/*
 * Wraps the save-contracts screen's navigation as lambdas: back goes up one level, menu runs
 * popOutOfCsGraph, and home navigates to the purchase destination.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.backup.TicketsCsSaveContractsFragmentDirections

internal class CsSaveContractsNavigationActions(
    navController: NavController,
    directions: TicketsCsSaveContractsFragmentDirections.Companion
) {

    val navigateBack: () -> kotlin.Unit = {
        navController.navigateUp()
    }

    /**
     * The menu is reached by popping out of the customer-service graph, not by a direct route.
     */
    val navigateToMenu: () -> kotlin.Unit = {
        navController.navigate(directions.popOutOfCsGraph())
    }

    val navigateToHome: () -> kotlin.Unit = {
        navController.navigate(directions.toPurchaseFragment())
    }

}
