/*
 * Navigation actions for the dispute invoice screen. Back pops the management graph's own back
 * stack, and login pushes the feature access route onto that same stack.
 */
package fr.galrotec.feature.tickets.navigation.nlplus.management

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsSteps
import fr.galrotec.feature.tickets.navigation.TicketsGlobalNavHostActions
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionDestinations

class NlpManagementDisputeInvoiceNavigationActions(
    navHostController: NavHostController,
    navController: NavController,
) : TicketsGlobalNavHostActions() {
    /**
     * Pops only the top entry of this graph. Unlike the contract screen's login, toLogin below
     * pops nothing, so back from login returns to this screen.
     */
    val navigateBack: () -> Unit = {
        navHostController.popBackStack()
    }
    /**
     * Same login request as the contract screen: login and then associate, on the graph's own
     * controller.
     */
    val toLogin: () -> Unit =
        {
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
            )
        }
}
