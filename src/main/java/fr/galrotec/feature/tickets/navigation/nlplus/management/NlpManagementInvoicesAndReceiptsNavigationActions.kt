package fr.galrotec.feature.tickets.navigation.nlplus.management

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceDomain
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsSteps
import fr.galrotec.feature.tickets.navigation.TicketsGlobalNavHostActions

class NlpManagementInvoicesAndReceiptsNavigationActions(
    navHostController: NavHostController,
    navController: NavController,
) : TicketsGlobalNavHostActions() {
    /**
     * Goes up within the management graph only.
     */
    val navigateBack: () -> Unit = {
        navHostController.navigateUp()
    }
    /**
     * Login is not part of the management graph, so it is navigated on the parent controller.
     */
    val toLogin: () -> Unit =
        {
            navController.navigate(
                NlpManagementDestinations.Login(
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

    /**
     * The invoice travels inside the route object, so the route gains arguments. This is why
     * getActionBar matches the dispute route by prefix.
     */
    val toDisputeInvoice: (NlpSubscriptionInvoiceDomain) -> Unit = { invoice ->
        navHostController.navigate(NlpManagementDestinations.AccountNlpDisputeInvoice(invoice))
    }
}
