/*
 * Gives the product detail screen two routes. Back moves up on the outer navController, while the
 * access requirements action navigates the inner navHostController to
 * NlpSubscriptionDestinations.NlpAccessRequirements.
 */
package fr.galrotec.feature.tickets.navigation.nlplus

import androidx.navigation.NavController
import androidx.navigation.NavHostController

import fr.galrotec.feature.tickets.nlplus.model.NlpAccessRequirementsArgs

class NlpProductDetailNavigationActions(
    navHostController: NavHostController,
    navController: NavController,
) {

    val navigateBack: () -> Unit = { popBack(navController) }

    /**
     * The caller's args are passed to the destination unchanged.
     */
    val toNlpNlpAccessRequirements: (NlpAccessRequirementsArgs) -> Unit =
        { openAccessRequirements(navHostController, it) }

    private fun popBack(controller: NavController) = controller.navigateUp()

    private fun openAccessRequirements(controller: NavHostController, args: NlpAccessRequirementsArgs) =
        controller.navigate(NlpSubscriptionDestinations.NlpAccessRequirements(
            args = args
        ))
}
