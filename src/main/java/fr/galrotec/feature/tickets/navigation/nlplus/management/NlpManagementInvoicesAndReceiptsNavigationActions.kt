/*
 * Navigation actions for the invoices and receipts screen, all on the management graph's own
 * controller: going up, opening the login route, and opening the dispute of one invoice. The
 * dispute route carries the chosen invoice, and getActionBar recognises it by prefix to give it
 * its own title and back action.
 */
package fr.galrotec.feature.tickets.navigation.nlplus.management

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceDomain
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsSteps
import fr.galrotec.feature.tickets.navigation.TicketsGlobalNavHostActions
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionDestinations

class NlpManagementInvoicesAndReceiptsNavigationActions(
    navHostController: NavHostController,
    navController: NavController,
) : TicketsGlobalNavHostActions() {
    /**
     * Moves up within this graph, not the parent one.
     */
    val navigateBack: () -> Unit = {
        navHostController.navigateUp()
    }
    /**
     * Opens the graph's login (feature access) route: login, then association.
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

    /**
     * The invoice becomes the route's argument, so the resulting route string only starts with
     * AccountNlpDisputeInvoice's serial name.
     */
    val toDisputeInvoice: (NlpSubscriptionInvoiceDomain) -> Unit = { invoice ->
        navHostController.navigate(NlpManagementDestinations.AccountNlpDisputeInvoice(invoice))
    }
}
