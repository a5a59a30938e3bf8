/*
 * Wraps a NavController so the purchase history screen's single action moves up the back stack.
 */
package fr.galrotec.feature.tickets.navigation.menu

import androidx.navigation.NavController

class PurchaseHistoryNavigationActions(navController: NavController) {

    val navigateBack: () -> Unit = { popBack(navController) }

    private fun popBack(controller: NavController) {
        controller.navigateUp()
    }
}
