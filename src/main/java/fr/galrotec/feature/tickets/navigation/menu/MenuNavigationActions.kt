/*
 * Gives the tickets menu screen one lambda for going back and four lambdas that open account
 * management, history, customer service categories (toCs) and Nlp management through the menu
 * directions companion. Each lambda captures the constructor parameters and calls a private helper
 * that builds its destination and navigates to it.
 */
package fr.galrotec.feature.tickets.navigation.menu

import androidx.navigation.NavController

import fr.galrotec.feature.tickets.menu.ui.TicketsMenuFragmentDirections
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerificationArgs

class MenuNavigationActions(
    navController: NavController,
    direction: TicketsMenuFragmentDirections.Companion,
) {
    val navigateBack: () -> Unit = { popBack(navController) }
    val toAccount: () -> Unit = { openAccountManagement(navController, direction) }
    val toHistory: () -> Unit = { openHistory(navController, direction) }
    val toCs: () -> Unit = { openCustomerService(navController, direction) }
    /**
     * The only menu destination here that takes an argument.
     */
    val toNlpContracts: () -> Unit = { openNlpManagement(navController, direction) }

    /**
     * Moves up instead of popping to a fixed destination, so where the user lands depends on the
     * current back stack.
     */
    private fun popBack(controller: NavController) = controller.navigateUp()

    private fun openAccountManagement(
        controller: NavController,
        companion: TicketsMenuFragmentDirections.Companion
    ) = controller.navigate(
        companion.toMenuAccountManagementSummaryFragment()
    )

    private fun openCustomerService(
        controller: NavController,
        companion: TicketsMenuFragmentDirections.Companion
    ) = controller.navigate(
        companion.toMenuCustomerServiceCategoriesFragment()
    )

    private fun openHistory(
        controller: NavController,
        companion: TicketsMenuFragmentDirections.Companion
    ) = controller.navigate(
        companion.toMenuHistoryFragment()
    )

    /**
     * Builds a fresh NlpManagementVerificationArgs with its default values on every call, so this
     * path never forwards caller data.
     */
    private fun openNlpManagement(
        controller: NavController,
        companion: TicketsMenuFragmentDirections.Companion
    ) = controller.navigate(
        companion.toMenuNlpManagementFragment(
            NlpManagementVerificationArgs()
        )
    )
}
