/*
 * Routes the access requirements screen across two controllers. toHome moves up on the outer
 * navController, while the stepper, login and back actions work on the inner navHostController
 * using NlpSubscriptionDestinations. The controller a lambda uses decides which back stack
 * changes, so swapping them would move the user somewhere else.
 */
package fr.galrotec.feature.tickets.navigation.nlplus

import androidx.navigation.NavController
import androidx.navigation.NavHostController

import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsArgs
import fr.galrotec.feature.tickets.customerservice.ui.setup.model.FeatureAccessRequirementsSteps

class NlpAccessRequirementsNavigationActions(
    navHostController: NavHostController,
    navController: NavController
) {

    val toHome: () -> Unit = { popHome(navController) }
    val toStepper: () -> Unit = { openStepper(navHostController) }
    val toLogin: () -> Unit = { openLogin(navHostController) }
    /**
     * Pops within the inner host, unlike toHome, which acts on the outer controller.
     */
    val navigateBack: () -> Unit = { popStepper(navHostController) }


    private fun popStepper(controller: NavHostController) = controller.navigateUp()
    private fun popHome(controller: NavController) = controller.navigateUp()
    /**
     * Login always receives theme IDFM and the steps LOGIN then ASSOCIATE, in that order.
     */
    private fun openLogin(controller: NavHostController) = controller.navigate(
        NlpSubscriptionDestinations.Login(
            args = FeatureAccessRequirementsArgs(
                theme = Theme.IDFM,
                steps = listOf(
                    FeatureAccessRequirementsSteps.LOGIN,
                    FeatureAccessRequirementsSteps.ASSOCIATE
                )
            )
        )
    )

    /**
     * Stepper is a destination that takes no arguments.
     */
    private fun openStepper(controller: NavHostController) = controller.navigate(
        NlpSubscriptionDestinations.Stepper
    )
}
