/*
 * Holds the two navigation callbacks of the contract selection screen: going forward to contract
 * management uses the host controller, and going back uses the other controller.
 */
package fr.galrotec.feature.tickets.navigation.nlplus.management

import androidx.navigation.NavController
import androidx.navigation.NavHostController

class NlpManagementSelectionNavigationActions(
	navHostController: NavHostController,
	navController: NavController
) {

	val toContractManagement: () -> Unit = {
		navHostController.navigate(
			NlpManagementDestinations.AccountNlpContractManagement
		)
	}

	val navigateBack: () -> Unit = {
		navController.navigateUp()
	}
}
