/*
 * Turns each destination reachable from the digital-ticket customer-service category screen into a
 * ready-made callback. The constructor captures the NavController and the generated directions
 * companion. Every public property is a lambda that forwards both to a private helper, which
 * builds one generated action and hands it to navController.navigate. Only those two captured
 * references are kept, so the callbacks can be called in any order and any number of times, and
 * each call performs one navigation.
 */
package fr.galrotec.feature.tickets.navigation.cs

import androidx.navigation.NavController
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.feature.tickets.associate.AssociateRedirection
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.ui.category.TicketsCsCategoriesDematFragmentDirections

class CsCategoriesDematNavigationActions(
    navController: NavController,
    direction: TicketsCsCategoriesDematFragmentDirections.Companion
) {

    /**
     * Despite its name this does not call navigateUp. It performs the generated action to the
     * categories screen, so the resulting back stack depends on how that action is declared in the
     * navigation graph.
     */
    val navigateBack: () -> Unit = { navigateToCsCategories(navController, direction) }
    /**
     * This is the only callback here that takes an argument: the tapped category item decides
     * which redirection the not-associated-card screen receives.
     */
    val toAssociateCard: (CsCategoryItemUiModel) -> Unit =
        { navigateToAssociateCard(navController, direction, it) }
    val toFillRequest: () -> Unit = { navigateToFillRequest(navController, direction) }
    val toInstallSdk: () -> Unit = { navigateToCheckInstall(navController, direction) }
    val toMissingContract: () -> Unit = { navigateToMissingContracts(navController, direction) }
    val toOtherRequest: () -> Unit = { navigateToOtherRequest(navController, direction) }
    val toReceipt: () -> Unit = { navigateToReceiptForm(navController, direction) }
    val toRefund: () -> Unit = { navigateToRefundReadPhone(navController, direction) }
    val toRestoreFromAnotherPhone: () -> Unit =
        { navigateToRestoreFromAnotherPhone(navController, direction) }
    val toRestoreFromStolenPhone: () -> Unit =
        { navigateToRestoreFromStolenPhone(navController, direction) }
    val toSaveContract: () -> Unit = { navigateToSaveContracts(navController, direction) }

    /**
     * The helpers take the controller and directions as parameters because the constructor
     * parameters are not stored as properties. Only the initialiser lambdas can reach them.
     */
    private fun navigateToCsCategories(
        navController: NavController,
        direction: TicketsCsCategoriesDematFragmentDirections.Companion
    ) {
        navController.navigate(direction.toCsCategoriesFragment())
    }

    private fun navigateToAssociateCard(
        navController: NavController,
        direction: TicketsCsCategoriesDematFragmentDirections.Companion,
        it: CsCategoryItemUiModel
    ) {
        // Maps the item's category type onto a redirection. RESTORE_FROM_LOST_STOLEN gives
        // RECOVER_STOLEN, RESTORE_FROM_OTHER gives RECOVER_OTHER, and every other value falls to
        // SAVE, so a category type added later is routed to SAVE unless a branch is added here.
        val associateRedirection = when (it.categoryType) {
            CsCategoryDematTypeDomain.RESTORE_FROM_LOST_STOLEN ->
                AssociateRedirection.RECOVER_STOLEN
            CsCategoryDematTypeDomain.RESTORE_FROM_OTHER ->
                AssociateRedirection.RECOVER_OTHER
            else -> AssociateRedirection.SAVE
        }
        // The redirection is passed as the action's argument. The target screen is the same for
        // every category; only this value differs.
        navController.navigate(
            direction.toNotAssociatedCardFragment(associateRedirection)
        )
    }

    private fun navigateToFillRequest(
        navController: NavController,
        direction: TicketsCsCategoriesDematFragmentDirections.Companion
    ) {
        navController.navigate(direction.toCsFillRequestFragment())
    }

    private fun navigateToCheckInstall(
        navController: NavController,
        direction: TicketsCsCategoriesDematFragmentDirections.Companion
    ) {
        navController.navigate(direction.toCsCheckInstallFragment())
    }

    private fun navigateToMissingContracts(
        navController: NavController,
        direction: TicketsCsCategoriesDematFragmentDirections.Companion,
    ) {
        navController.navigate(direction.toCsMissingContractsFragment())
    }

    private fun navigateToOtherRequest(
        navController: NavController,
        direction: TicketsCsCategoriesDematFragmentDirections.Companion,
    ) {
        navController.navigate(direction.toCsOtherRequestFragment())
    }

    private fun navigateToReceiptForm(
        navController: NavController,
        direction: TicketsCsCategoriesDematFragmentDirections.Companion,
    ) {
        navController.navigate(direction.toCsReceiptFormFragment())
    }

    private fun navigateToRefundReadPhone(
        navController: NavController,
        direction: TicketsCsCategoriesDematFragmentDirections.Companion,
    ) {
        navController.navigate(direction.toCsRefundReadPhoneFragment())
    }

    private fun navigateToRestoreFromAnotherPhone(
        navController: NavController,
        direction: TicketsCsCategoriesDematFragmentDirections.Companion,
    ) {
        navController.navigate(direction.toCsRestoreFromAnotherPhoneFragment())
    }

    private fun navigateToRestoreFromStolenPhone(
        navController: NavController,
        direction: TicketsCsCategoriesDematFragmentDirections.Companion,
    ) {
        navController.navigate(direction.toCsRestoreFromStolenPhoneFragment())
    }

    private fun navigateToSaveContracts(
        navController: NavController,
        direction: TicketsCsCategoriesDematFragmentDirections.Companion,
    ) {
        navController.navigate(direction.toCsSaveContractsFragment())
    }
}
