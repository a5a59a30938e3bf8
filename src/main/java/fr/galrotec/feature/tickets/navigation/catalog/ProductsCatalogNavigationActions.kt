/*
 * Groups the four catalog screens' navigation actions around one shared NavController, so every
 * screen navigates through the same controller. Each class name passed here, such as
 * TicketsBasketFragmentDirections, resolves in Kotlin to that class's companion object, which
 * matches the Companion parameter types.
 */
package fr.galrotec.feature.tickets.navigation.catalog

import androidx.navigation.NavController

import fr.galrotec.feature.tickets.catalog.ui.TicketsBasketFragmentDirections
import fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogCategoriesFragmentDirections
import fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogProductDetailFragmentDirections
import fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogProductListFragmentDirections

class ProductsCatalogNavigationActions(navController: NavController) {

    val categories = ProductsCatalogCategoriesNavigationActions(navController, TicketsCatalogCategoriesFragmentDirections)

    val subCategories = ProductsCatalogListNavigationActions(navController, TicketsCatalogProductListFragmentDirections)

    val detail = ProductsCatalogDetailNavigationActions(navController, TicketsCatalogProductDetailFragmentDirections)

    val basket = BasketSummaryNavigationActions(navController, TicketsBasketFragmentDirections)
}
