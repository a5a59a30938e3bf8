/*
 * Back navigates through the generated popOut action rather than navigateUp, so its result depends
 * on how that action is defined.
 */
package fr.galrotec.feature.tickets.navigation.service

import androidx.navigation.NavController
import fr.galrotec.feature.tickets.setup.ui.TicketsSetupInitServiceFragmentDirections

class SetupInitServiceNavigationActions(
	navController: NavController,
	direction: TicketsSetupInitServiceFragmentDirections.Companion
) {

	val navigateBack: () -> Unit = {
		navController.navigate(
			direction.popOut()
		)
	}
}
