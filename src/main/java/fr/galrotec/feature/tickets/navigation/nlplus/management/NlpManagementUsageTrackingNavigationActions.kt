/*
 * Adds a back action, which navigates up on the host controller, to the global ticket navigation
 * actions it inherits.
 */
package fr.galrotec.feature.tickets.navigation.nlplus.management

import androidx.navigation.NavHostController
import fr.galrotec.feature.tickets.navigation.TicketsGlobalNavHostActions

class NlpManagementUsageTrackingNavigationActions(
	navHostController: NavHostController
) : TicketsGlobalNavHostActions() {

	val navigateBack: () -> Unit = {
		navHostController.navigateUp()
	}
}
