/*
 * Builds the plans navigation graph. The home plans screen is the start. Its search action opens
 * line search, and a selection there opens plan details. Destinations are matched by RouteScreen
 * types, while navigation pushes their INSTANCE values, so no arguments travel between screens.
 */
package fr.galrotec.feature.plans.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import fr.galrotec.feature.plans.ui.home.HomePlansScreen
import fr.galrotec.feature.plans.ui.plan.PlanDetailsScreen
import fr.galrotec.feature.plans.ui.search.PlansLineSearchScreen

@Composable
fun RouteNavigationGraph(
    navController: NavHostController,
    modifier: Modifier = Modifier,
) {
    NavHost(
        navController = navController,
        startDestination = RouteScreen.HomePlans.INSTANCE,
        modifier = modifier,
    ) {
        addHomePlansDestination(navController)
        addPlanLineSearchDestination(navController)
        addPlanDetailsDestination()
    }
}

private fun NavGraphBuilder.addHomePlansDestination(navController: NavHostController) {
    composable<RouteScreen.HomePlans> {
        HomePlansScreen(
            navigateToSearch = { navController.navigate(RouteScreen.PlanLineSearch.INSTANCE) }
        )
    }
}

private fun NavGraphBuilder.addPlanDetailsDestination() {
    composable<RouteScreen.PlanDetails> {
        // PlanDetails gets no navigation callback, so it can only be left through back, which
        // returns to the line search entry below it.
        PlanDetailsScreen()
    }
}

private fun NavGraphBuilder.addPlanLineSearchDestination(navController: NavHostController) {
    composable<RouteScreen.PlanLineSearch> {
        // Each call pushes a new PlanDetails entry on top of the search screen.
        PlansLineSearchScreen(
            navigateToPlanDetails = {
                navController.navigate(RouteScreen.PlanDetails.INSTANCE)
            }
        )
    }
}
