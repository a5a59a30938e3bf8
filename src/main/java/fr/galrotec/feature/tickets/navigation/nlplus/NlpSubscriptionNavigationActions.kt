/*
 * Groups the subscription flow's action holders for the action bar mapping. All three are built
 * eagerly from the same two controllers.
 */
package fr.galrotec.feature.tickets.navigation.nlplus

import androidx.navigation.NavController
import androidx.navigation.NavHostController

import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.TicketsGlobalNavHostActions

internal class NlpSubscriptionNavigationActions(
    navHostController: NavHostController,
    navController: NavController
) : TicketsGlobalNavHostActions() {
    val detail = NlpProductDetailNavigationActions(navHostController, navController)
    val stepper = NlpStepperNavigationActions.NlpStepperNavigationActionsImpl(navHostController, navController)
    /**
     * This is a separate instance from stepper.loginNavigationActions, though both wrap the same
     * navHostController.
     */
    val featureAccess = FeatureAccessNavigationActions(navHostController)
}
