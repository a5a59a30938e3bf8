/*
 * Provides the callbacks for the first customer-service category screen, where the user picks
 * between the digital-ticket and pass branches. Both forward callbacks pass the captured
 * controller and directions to helpers that each navigate one generated action.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.category.TicketsCsCategoriesSupportsFragmentDirections

class CsCategoriesSupportsNavigationActions(
    navController: NavController,
    direction: TicketsCsCategoriesSupportsFragmentDirections.Companion
) {

    /**
     * Unlike the two branch screens, going back here pops with navigateUp rather than navigating
     * to a fixed destination.
     */
    val navigateBack: () -> Unit = { navController.navigateUp() }
    val toDemat: () -> Unit = { navigateToDemat(navController, direction) }
    val toPass: () -> Unit = { navigateToPass(navController, direction) }

    private fun navigateToDemat(
        navController: NavController,
        direction: TicketsCsCategoriesSupportsFragmentDirections.Companion
    ) {
        navController.navigate(direction.toCsCategoriesDematFragment())
    }

    private fun navigateToPass(
        navController: NavController,
        direction: TicketsCsCategoriesSupportsFragmentDirections.Companion
    ) {
        navController.navigate(direction.toCsCategoriesPassFragment())
    }
}
