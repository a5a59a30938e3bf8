/*
 * Builds the home screen's demat and pass navigation holders from one controller, both fed the
 * purchase fragment's generated directions.
 */
package fr.galrotec.feature.tickets.navigation.home

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.purchase.ui.TicketsPurchaseFragmentDirections

internal class HomeNavigationActions(navController: NavController) {

    val demat = TicketsOnDematNavigationActions(
        navController = navController,
        direction = TicketsPurchaseFragmentDirections.Companion
    )

    val pass = TicketsOnPassNavigationActions(navController = navController, TicketsPurchaseFragmentDirections.Companion)
}
