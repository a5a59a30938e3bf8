/*
 * Exposes the basket summary screen's navigation as function-typed properties, each a lambda that
 * captures the constructor's NavController and directions companion and forwards to a private
 * helper. A screen can hold and call these lambdas without seeing the NavController; each helper
 * either calls navigateUp or passes one action built by the directions companion to navigate.
 */
package fr.galrotec.feature.tickets.navigation.catalog

import androidx.navigation.NavController

import fr.galrotec.feature.tickets.catalog.ui.TicketsBasketFragmentDirections
import fr.galrotec.library.navigation.extras.TicketRedirectionExtras

class BasketSummaryNavigationActions(navController: NavController, direction: TicketsBasketFragmentDirections.Companion) {

    /**
     * The Boolean that navigateUp returns is dropped, so callers cannot tell whether anything was
     * popped.
     */
    val navigateBack: () -> Unit = { navigateUp(navController) }

    val popOutOfCatalog : () -> Unit = { popOutOfProductsGraph(navController, direction) }

    val toAccountOnboardingFragment: (TicketRedirectionExtras) -> Unit = { navigateToAccountOnboarding(navController, direction, it) }

    val toPaymentGraph: () -> Unit = { navigateToPaymentGraph(navController, direction) }

    /**
     * The Boolean argument is forwarded unchanged as the isGiftCard argument of
     * toTakePictureFragment.
     */
    val toTakePictureFragment: (Boolean) -> Unit = { navigateToTakePicture(navController, direction, it) }

    private fun navigateUp(navController: NavController) {
        navController.navigateUp()
    }

    private fun popOutOfProductsGraph(navController: NavController, direction: TicketsBasketFragmentDirections.Companion) {
        navController.navigate(direction.popOutOfProductsGraph())
    }

    private fun navigateToAccountOnboarding(navController: NavController, direction: TicketsBasketFragmentDirections.Companion, ticketRedirectionExtras: TicketRedirectionExtras) {
        navController.navigate(direction.toAccountOnboardingFragment(ticketRedirectionExtras))
    }

    private fun navigateToPaymentGraph(navController: NavController, direction: TicketsBasketFragmentDirections.Companion) {
        navController.navigate(direction.toPaymentGraph())
    }

    private fun navigateToTakePicture(navController: NavController, direction: TicketsBasketFragmentDirections.Companion, isGiftCard: Boolean) {
        navController.navigate(direction.toTakePictureFragment(isGiftCard))
    }
}
