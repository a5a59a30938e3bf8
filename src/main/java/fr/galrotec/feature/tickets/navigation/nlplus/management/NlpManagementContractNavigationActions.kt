package fr.galrotec.feature.tickets.navigation.nlplus.management

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsSteps
import fr.galrotec.feature.tickets.navigation.TicketsGlobalNavHostActions
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionDestinations
import fr.galrotec.feature.tickets.nlplus.ui.management.TicketsNlpManagementFragmentDirections

/**
 * navHostController drives the management graph's own screens and its login; navController is the
 * parent one that hosts it, and the subscription and write-contract screens are reached through it.
 */
class NlpManagementContractNavigationActions(
    navHostController: NavHostController,
    navController: NavController,
    managementDirection: TicketsNlpManagementFragmentDirections.Companion = TicketsNlpManagementFragmentDirections,
) : TicketsGlobalNavHostActions() {
    /**
     * Compares by prefix because a typed route string can carry arguments after the serial name.
     * With no previous entry the check is false and the parent controller goes up.
     */
    val navigateBack: () -> Unit = {
        val isPreviousDestinationContractSelection = navHostController.previousBackStackEntry
            ?.destination
            ?.route
            ?.startsWith(
                NlpManagementDestinations.AccountNlpContractsSelection
                    .serializer()
                    .descriptor
                    .serialName,
            ) == true
        if (isPreviousDestinationContractSelection) {
            navHostController.navigateUp()
        } else {
            // Contract selection is not the previous entry: go back through the parent controller
            navController.navigateUp()
        }
    }

    /**
     * Opens the graph's login (feature access) route, asking for the login step and then the
     * associate step, in that order, in place of this screen: its result goes to the verification,
     * which reads the account's contracts again.
     */
    val toLogin: () -> Unit = {
        navHostController.navigate(
            NlpSubscriptionDestinations.Login(
                FeatureAccessRequirementsArgs(
                    Theme.RSS,
                    listOf(
                        FeatureAccessRequirementsSteps.LOGIN,
                        FeatureAccessRequirementsSteps.ASSOCIATE,
                    ),
                ),
            ),
        ) { popUpTo<NlpManagementDestinations.AccountNlpContractManagement> { inclusive = true } }
    }
    val toSubscription: () -> Unit = {
        navController.navigate(managementDirection.toTicketsNlPlusSubscriptionFragment())
    }
    val toUsageTracking: () -> Unit = {
        navHostController.navigate(NlpManagementDestinations.AccountNlpContractsUsageTracking)
    }
    val toInvoicesAndReceipts: () -> Unit = {
        navHostController.navigate(NlpManagementDestinations.AccountNlpContractsInvoicesAndReceipts)
    }

    val toMyPersonalData: () -> Unit = {
        navHostController.navigate(NlpManagementDestinations.AccountNlpContractsMyPersonalData)
    }
    val toHelpAndContact: () -> Unit =
        {
            // No action for now
        }

    val toWriteContract: () -> Unit = {
        navController.navigate(managementDirection.toWriteContractFragment())
    }
}
