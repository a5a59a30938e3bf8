/*
 * Builds one action holder per management screen from the same two controllers. Every screen's
 * actions and the action bar chosen by getActionBar therefore act on the same back stacks.
 */
package fr.galrotec.feature.tickets.navigation.nlplus.management

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions

/**
 * Groups the navigation actions of the management graph destinations
 */
class NlpManagementNavigationActions(
    navHostController: NavHostController,
    navController: NavController,
) {
    /**
     * getActionBar falls back to this for any route it does not recognise.
     */
    val navigateBack: () -> Unit = { navController.navigateUp() }

    val verification = NlpManagementVerificationNavigationActions(navHostController, navController)
    val selection = NlpManagementSelectionNavigationActions(navHostController, navController)
    val management = NlpManagementContractNavigationActions(navHostController, navController)
    val usageTracking = NlpManagementUsageTrackingNavigationActions(navHostController)
    val myPersonalData = NlpManagementMyPersonalDataNavigationActions(navHostController)
    val invoicesAndReceipts = NlpManagementInvoicesAndReceiptsNavigationActions(navHostController, navController)
    val disputeInvoice = NlpManagementDisputeInvoiceNavigationActions(navHostController, navController)
    /**
     * Back from the login route calls its navigateBackAndSetResult(false).
     */
    val featureAccess = FeatureAccessNavigationActions(navHostController)
}
