/*
 * Supplies the callbacks used by the pass customer-service category screen. Each property is a
 * lambda that captures the constructor's NavController and directions companion and forwards them
 * to a private helper, which builds one generated action and navigates with it. Nothing else is
 * stored, so the callbacks are independent of each other and can be repeated.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.customerservice.ui.category.TicketsCsCategoriesPassFragmentDirections

class CsCategoriesPassNavigationActions(
    navController: NavController,
    direction: TicketsCsCategoriesPassFragmentDirections.Companion
) {

    /**
     * Like the digital-ticket variant, this goes back by navigating the generated action to the
     * categories screen instead of calling navigateUp.
     */
    val navigateBack: () -> Unit = { navigateToCsCategories(navController, direction) }
    val toWritingMalfunction: () -> Unit =
        { navigateToWriteCardMalfunctionStart(navController, direction) }
    val toReceipt: () -> Unit = { navigateToReceiptForm(navController, direction) }
    val toFillRequest: () -> Unit = { navigateToFillRequest(navController, direction) }
    val toOtherRequest: () -> Unit = { navigateToOtherRequest(navController, direction) }

    private fun navigateToCsCategories(
        navController: NavController,
        direction: TicketsCsCategoriesPassFragmentDirections.Companion
    ) {
        navController.navigate(direction.toCsCategoriesFragment())
    }

    private fun navigateToFillRequest(
        navController: NavController,
        direction: TicketsCsCategoriesPassFragmentDirections.Companion
    ) {
        navController.navigate(direction.toCsFillRequestFragment())
    }

    private fun navigateToOtherRequest(
        navController: NavController,
        direction: TicketsCsCategoriesPassFragmentDirections.Companion
    ) {
        navController.navigate(direction.toCsOtherRequestFragment())
    }

    private fun navigateToReceiptForm(
        navController: NavController,
        direction: TicketsCsCategoriesPassFragmentDirections.Companion
    ) {
        navController.navigate(direction.toCsReceiptFormFragment())
    }

    /**
     * Only this screen offers the card-writing malfunction flow. Its other destinations match ones
     * also reachable from the digital-ticket categories.
     */
    private fun navigateToWriteCardMalfunctionStart(
        navController: NavController,
        direction: TicketsCsCategoriesPassFragmentDirections.Companion
    ) {
        navController.navigate(direction.toCsWriteCardMalfunctionStartFragment())
    }
}
