/*
 * Gives the service access screen three lambdas: one moves up the back stack, and the other two
 * open purchase or onboarding through the service access directions companion. The controller and
 * companion live only inside the lambda closures.
 */
package fr.galrotec.feature.tickets.navigation.home

import androidx.navigation.NavController

import fr.galrotec.feature.tickets.common.ui.TicketsServiceAccessFragmentDirections

class TicketsServiceAccessNavigationActions(
    navController: NavController,
    directions: TicketsServiceAccessFragmentDirections.Companion
) {

    val navigateBack: () -> Unit = { popBack(navController) }
    val navigateToPurchase: () -> Unit = { openPurchase(navController, directions) }
    val navigateToOnBoarding: () -> Unit = { openOnboarding(navController, directions) }

    /**
     * navigateUp returns a Boolean, and the () -> Unit lambda type discards it.
     */
    private fun popBack(controller: NavController) = controller.navigateUp()
    private fun openOnboarding(
        controller: NavController,
        companion: TicketsServiceAccessFragmentDirections.Companion
    ) = controller.navigate(companion.toOnboardingFragment())

    private fun openPurchase(
        controller: NavController,
        companion: TicketsServiceAccessFragmentDirections.Companion
    ) = controller.navigate(companion.toPurchaseFragment())
}
