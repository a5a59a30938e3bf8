/*
 * Gives the catalog categories screen its navigation entry points as lambda properties, each bound
 * at construction to the given NavController and directions companion. Calling a lambda forwards
 * its arguments to a private helper. That helper either builds an action through the companion and
 * hands it to NavController.navigate, or calls navigateUp for back. The class extends
 * TicketsGlobalNavHostActions, so instances can also be used wherever that type is expected.
 */
package fr.galrotec.feature.tickets.navigation.catalog

import androidx.navigation.NavController

import fr.galrotec.domain.tickets.models.catalog.CategoryType
import fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogCategoriesFragmentDirections
import fr.galrotec.feature.tickets.navigation.TicketsGlobalNavHostActions

class ProductsCatalogCategoriesNavigationActions (navController: NavController, direction: TicketsCatalogCategoriesFragmentDirections.Companion) :
    TicketsGlobalNavHostActions() {

    /**
     * Arguments pass through by position: the Boolean becomes isOnPass and the CategoryType the
     * category, in the same order toTicketsProductsListFragment takes them.
     */
    val toProductsList: (Boolean, CategoryType) -> Unit =
        { isOnPass, categoryType ->
            navigateToProductsList(
                navController, direction,
                isOnPass, categoryType
            )
        }

    /**
     * Same order for a single product: isOnPass first, then the article code string, passed to
     * toTicketsProductDetailFragment untouched.
     */
    val toProductDetail: (Boolean, String) -> Unit =
        { isOnPass, articleCode ->
            navigateToProductDetail(
                navController, direction,
                isOnPass, articleCode
            )
        }
    val toNlpSubscription: () -> Unit = { navigateToNlPlusSubscription(navController, direction) }

    val navigateBack: () -> Unit = { navigateUp(navController) }

    private fun navigateUp(navController: NavController) {
        navController.navigateUp()
    }

    private fun navigateToProductsList(
        navController: NavController,
        direction: TicketsCatalogCategoriesFragmentDirections.Companion,
        isOnPass: Boolean,
        categoryType: CategoryType
    ) {
        navController.navigate(
            direction
                .toTicketsProductsListFragment(isOnPass, categoryType)
        )
    }

    private fun navigateToProductDetail(
        navController: NavController,
        direction: TicketsCatalogCategoriesFragmentDirections.Companion,
        isOnPass: Boolean,
        articleCode: String
    ) {
        navController.navigate(
            direction
                .toTicketsProductDetailFragment(isOnPass, articleCode)
        )
    }

    private fun navigateToNlPlusSubscription(
        navController: NavController,
        direction: TicketsCatalogCategoriesFragmentDirections.Companion
    ) {
        navController.navigate(
            direction.toTicketsNlPlusSubscriptionFragment()
        )
    }
}
