/*
 * Supplies the product list screen's back, detail and purchase-tab navigation as lambdas capturing
 * its NavController and directions companion. Unlike the other catalog actions, the purchase-tab
 * path writes into another back stack entry's saved state before navigating.
 */
package fr.galrotec.feature.tickets.navigation.catalog

import androidx.navigation.NavController

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.ui.TicketsCatalogProductListFragmentDirections

class ProductsCatalogListNavigationActions(navController: NavController, direction: TicketsCatalogProductListFragmentDirections.Companion) {

    val navigateBack: () -> Unit = { navigateUp(navController) }

    val toProductDetail: (Boolean, String)->  Unit = { isOnPass, articleCode ->
        navigateToProductDetail(
            navController,
            direction,
            isOnPass,
            articleCode
        )
    }

    val toHomeOnPass: ()->Unit = {
        navigateToPurchaseOnPassTab(
            navController,
            direction
        )
    }


    private fun navigateUp(navController: NavController) {
        navController.navigateUp()
    }

    private fun navigateToProductDetail(
        navController: NavController,
        direction: TicketsCatalogProductListFragmentDirections.Companion,
        isOnPass: Boolean,
        articleCode: String
    ) {
        navController.navigate(
            direction
                .toTicketsProductDetailFragment(isOnPass, articleCode)
        )
    }

    private fun navigateToPurchaseOnPassTab(
        navController: NavController,
        direction: TicketsCatalogProductListFragmentDirections.Companion
    ) {
        // getBackStackEntry throws IllegalArgumentException when tickets_purchase_fragment is not
        // on the back stack, so this path only works if the list was reached through that
        // destination.
        navController.getBackStackEntry(R.id.tickets_purchase_fragment)
            .savedStateHandle[SELECTED_TAB_KEY] = 1
        // The index is written first so the entry's SavedStateHandle already holds it when this
        // navigate call runs.
        navController.navigate(
            direction.toPurchaseFragmentOnPassTab()
        )
    }

    companion object {
        const val SELECTED_TAB_KEY = "selected_tab_index"
    }
}
