/*
 * Gives the invoice screen one callback that goes back within the inner Compose navigation host.
 */
package fr.galrotec.feature.tickets.history.ui

import androidx.navigation.NavHostController

class TicketsHistoryInvoiceNavigationActions(private val navHostController: NavHostController) {

    /**
     * Navigate to previous screen
     */
    val navigateBack: () -> Unit = { navHostController.navigateUp() }
}
