/*
 * Gathers the navigation callbacks of the contract verification step across two controllers.
 * Type-safe destinations go through the host controller, while back and the subscription fragment
 * go through the fragment controller. The subscription route comes from generated directions,
 * which are a constructor default so another directions object can be passed in.
 */
package fr.galrotec.feature.tickets.navigation.nlplus.management

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsSteps
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionDestinations
import fr.galrotec.feature.tickets.nlplus.ui.management.TicketsNlpManagementFragmentDirections

class NlpManagementVerificationNavigationActions(
	navHostController: NavHostController,
	navController: NavController,
	managementDirection: TicketsNlpManagementFragmentDirections.Companion = TicketsNlpManagementFragmentDirections
) {

	val navigateBack: () -> Unit = {
		navController.navigateUp()
	}

	val toContractsSelection: () -> Unit = {
		navHostController.navigate(
			NlpManagementDestinations.AccountNlpContractsSelection
		) {
			// Removes the verification entry itself (inclusive), matched by its serial name, so
			// going back from selection skips verification.
			popUpTo(
				NlpManagementDestinations.AccountNlpContractsVerification.serializer().descriptor.serialName
			) {
				inclusive = true
			}
			// Avoids stacking a second selection entry when one is already on top.
			launchSingleTop = true
		}
	}

	val toContractManagement: () -> Unit = {
		navHostController.navigate(
			NlpManagementDestinations.AccountNlpContractManagement
		) {
			launchSingleTop = true
		}
	}

	val toSubscription: () -> Unit = {
		navController.navigate(
			managementDirection.toTicketsNlPlusSubscriptionFragment()
		)
	}

	/**
	 * Asks for login with the LOGIN and then ASSOCIATE steps, in that order, under the RSS theme.
	 */
	val toLogin: () -> Unit = {
		navHostController.navigate(
			NlpSubscriptionDestinations.Login(
				FeatureAccessRequirementsArgs(
					Theme.RSS,
					listOf(
						FeatureAccessRequirementsSteps.LOGIN,
						FeatureAccessRequirementsSteps.ASSOCIATE
					)
				)
			)
		)
	}
}
