/*
 * Turns a NavController and the purchase fragment's generated directions companion into ready-made
 * lambdas, so the screen can trigger navigation without knowing any destinations. Each public
 * lambda captures the two constructor parameters and calls a private helper, which builds one
 * destination from the companion and passes it to navigate. The constructor parameters are not
 * properties, so the lambda closures are the only place the controller and companion are kept.
 * Nothing else is stored, and each call navigates once.
 */
package fr.galrotec.feature.tickets.navigation.home

import androidx.navigation.NavController

import fr.galrotec.feature.tickets.purchase.ui.TicketsPurchaseFragmentDirections
import fr.galrotec.feature.tickets.purchase.ui.model.TicketsHomeContractItemValue
import fr.galrotec.library.design.model.StatusBarStyle

class TicketsOnPassNavigationActions(
    navController: NavController,
    direction: TicketsPurchaseFragmentDirections.Companion,
) {
    /**
     * The product list is always opened with its boolean argument fixed to false.
     */
    val navigateToCatalog: () -> Unit = { openProductList(navController, direction) }
    val navigateToCatalogDenied: () -> Unit = { openPurchaseDenied(navController, direction) }
    val navigateToReadCard: () -> Unit = { openReadCard(navController, direction) }
    /**
     * The pending id string is passed unchanged as the write-contract argument.
     */
    val navigateToLoadPending: (String) -> Unit = { openWriteContract(navController, direction, it) }
    /**
     * The selected contract item is passed whole as the detail destination's argument.
     */
    val navigateToContractDetails: (TicketsHomeContractItemValue) -> Unit =
        { openContractDetail(navController, direction, it) }

    private fun openProductList(
        controller: NavController,
        companion: TicketsPurchaseFragmentDirections.Companion
    ) =
        controller.navigate(companion.toProductListFragment(false))

    private fun openPurchaseDenied(
        controller: NavController,
        companion: TicketsPurchaseFragmentDirections.Companion
    ) = controller.navigate(companion.toPurchaseNavigationPolicyDeniedFragment())

    private fun openContractDetail(
        controller: NavController,
        companion: TicketsPurchaseFragmentDirections.Companion,
        it: TicketsHomeContractItemValue
    ) =
        controller.navigate(companion.toContractDetailFragment(it))

    /**
     * Both boolean arguments after pendingId are always false, so callers cannot set them here.
     */
    private fun openWriteContract(
        controller: NavController,
        companion: TicketsPurchaseFragmentDirections.Companion,
        pendingId: String
    ) = controller.navigate(
        companion.toWriteContractFragment(
            pendingId,
            false,
            false
        )
    )

    /**
     * The read-card destination always receives StatusBarStyle.RSS as its status bar style.
     */
    private fun openReadCard(
        controller: NavController,
        companion: TicketsPurchaseFragmentDirections.Companion
    ) = controller.navigate(companion.toReadCardFragment(StatusBarStyle.RSS))
}
