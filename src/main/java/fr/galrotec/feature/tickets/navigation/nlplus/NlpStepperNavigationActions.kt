/*
 * Defines the stepper's navigation callbacks and an implementation that sends each one to one of
 * two controllers. Typed NlpSubscriptionDestinations routes go to navHostController, while
 * fragment directions and pops by resource id go to navController. The nested action holders for
 * IBAN validation, login, user info and contract writing are built once per instance and wrap
 * these same controllers.
 */
package fr.galrotec.feature.tickets.navigation.nlplus

import android.content.Context

import androidx.navigation.NavController
import androidx.navigation.NavHostController

import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.catalog.ui.TicketsNlpSubscriptionFragmentDirections
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsSteps
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.TicketsGlobalNavHostActions
import fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractNavigationActions

interface NlpStepperNavigationActions {
    val toFillIBAN: () -> Unit
    val toIbanWebview: (url: String) -> Unit
    val toHome: () -> Unit
    val validateIbanActions: NlpValidateIbanWebviewNavigationActions
    val loginNavigationActions: FeatureAccessNavigationActions

    val toLogin: () -> Unit
    val toShowContract: () -> Unit
    val toWriteContract: () -> Unit
    val writeContractNavigationActions: TicketsWriteContractNavigationActions
    val navigateBack: () -> Unit
    val toUserInfoWebview: (url: String) -> Unit
    val userInfoWebviewNavigationActions: NlpUserInfoWebviewNavigationActions
    val quitToCatalog: () -> Unit
    val openWebView: (Context, String) -> Unit

    /**
     * Every callback is created when the instance is constructed and captures the two controllers,
     * so an instance is only valid while those controllers are alive.
     */
    class NlpStepperNavigationActionsImpl(
        navHostController: NavHostController,
        navController: NavController,
    ) : TicketsGlobalNavHostActions(),
        NlpStepperNavigationActions {
        override val toFillIBAN: () -> Unit = {
            navHostController.navigate(NlpSubscriptionDestinations.StepDirectDebit)
        }
        override val toWriteContract: () -> Unit = {
            navController.navigate(TicketsNlpSubscriptionFragmentDirections.toWriteContractFragment())
        }
        override val toShowContract: () -> Unit = {
            // intentionally left empty.
        }
        /**
         * navigateBack moves up within navHostController's graph, while quitToCatalog moves up in
         * navController and so leaves the screen hosting this graph.
         */
        override val navigateBack: () -> Unit = { navHostController.navigateUp() }
        override val quitToCatalog: () -> Unit = { navController.navigateUp() }
        /**
         * The stack is popped down to Stepper while keeping Stepper itself, and the popped
         * entries' state is saved. Any state saved earlier is restored onto the new entry. For
         * example, Detail, Stepper, StepDirectDebit becomes Detail, Stepper, AddIbanWebView(url).
         */
        override val toIbanWebview: (String) -> Unit = { url ->
            navHostController.navigate(NlpSubscriptionDestinations.AddIbanWebView(url)) {
                popUpTo(NlpSubscriptionDestinations.Stepper) {
                    inclusive = false
                    saveState = true
                }
                restoreState = true
            }
        }
        override val toHome: () -> Unit = {
            navController.navigate(TicketsNlpSubscriptionFragmentDirections.toPurchaseFragment())
        }
        /**
         * Its navigateBack calls navigateUp on the same navHostController, so it returns within
         * this graph.
         */
        override val validateIbanActions = NlpValidateIbanWebviewNavigationActions(navHostController)
        override val toUserInfoWebview: (String) -> Unit = { url ->
            navHostController.navigate(NlpSubscriptionDestinations.UserInfoWebView(url))
        }
        override val userInfoWebviewNavigationActions: NlpUserInfoWebviewNavigationActions =
            NlpUserInfoWebviewNavigationActions(navHostController)
        override val loginNavigationActions: FeatureAccessNavigationActions = FeatureAccessNavigationActions(navHostController)
        /**
         * The Login route carries the IDFM theme and two steps in this order: LOGIN, then
         * ASSOCIATE.
         */
        override val toLogin: () -> Unit = {
            navHostController.navigate(
                NlpSubscriptionDestinations.Login(
                    args = FeatureAccessRequirementsArgs(
                        theme = Theme.IDFM,
                        steps = listOf(
                            FeatureAccessRequirementsSteps.LOGIN,
                            FeatureAccessRequirementsSteps.ASSOCIATE,
                        ),
                    )
                )
            )
        }
        /**
         * Forwards the context and url unchanged to openExternalWebview, without going through
         * either controller.
         */
        override val openWebView: (Context, String) -> Unit = { context, url -> openExternalWebview(context, url) }
        /**
         * On completion, pops the outer stack back to the tickets purchase screen without removing
         * that screen itself.
         */
        override val writeContractNavigationActions = TicketsWriteContractNavigationActions(
            navController,
            navHostController
        ) { withProcedure -> navController.popBackStack(R.id.tickets_purchase_fragment, inclusive = false) }
    }
}
