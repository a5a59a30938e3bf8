/*
 * Holds the product detail screen's navigation as lambdas that capture the NavController and the
 * detail directions companion, extending TicketsGlobalNavHostActions like the categories actions.
 * Each lambda delegates to a private helper that builds one action through the companion and
 * navigates. The one exception is navigateBack, which only calls navigateUp.
 */
package fr.galrotec.feature.tickets.navigation.catalog

import androidx.navigation.NavController

import fr.galrotec.feature.tickets.catalog.model.ProductDetailOptionsArgs
import fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogProductDetailFragmentDirections
import fr.galrotec.feature.tickets.navigation.TicketsGlobalNavHostActions

class ProductsCatalogDetailNavigationActions(navController: NavController, direction: TicketsCatalogProductDetailFragmentDirections.Companion) :
    TicketsGlobalNavHostActions() {

    val navigateBack: () -> Unit = { navigateUp(navController) }

    val toZonesPlan: () -> Unit =
        { navigateToZonesPlan(navController, direction) }

    /**
     * The options array is handed to toProductDetailOptionsFragment as is; an empty array is not
     * checked for here.
     */
    val toOptions: (Array<ProductDetailOptionsArgs>) -> Unit =
        { navigateToOptions(navController, direction, it) }

    /**
     * Basket navigation takes the same isOnPass flag and article code pair that the list and
     * categories screens use for detail, forwarded to toProductBasketFragment.
     */
    val toBasket: (Boolean, String) -> Unit =
        { isOnPass, articleCode -> navigateToBasket(navController, direction, isOnPass, articleCode) }

    private fun navigateUp(navController: NavController) {
        navController.navigateUp()
    }

    private fun navigateToZonesPlan(navController: NavController, direction: TicketsCatalogProductDetailFragmentDirections.Companion) {
        navController.navigate(
            direction
                .toZonePlanFragment()
        )
    }

    private fun navigateToOptions(navController: NavController, direction: TicketsCatalogProductDetailFragmentDirections.Companion, options: Array<ProductDetailOptionsArgs>) {
        navController.navigate(
            direction
                .toProductDetailOptionsFragment(options)
        )
    }

    private fun navigateToBasket(navController: NavController, direction: TicketsCatalogProductDetailFragmentDirections.Companion, isOnPass: Boolean, articleCode: String) {
        navController.navigate(
            direction
                .toProductBasketFragment(isOnPass, articleCode)
        )
    }
}
