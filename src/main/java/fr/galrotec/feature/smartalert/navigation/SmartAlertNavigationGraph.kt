/*
 * Hosts the smart alert screens in one NavHost, padded by the given inner padding and opened at
 * the nested graph named by startRoute. Four nested graphs are added to it. The same
 * startDestination string reaches the onboarding, configuration and reward details graphs, and
 * each one reads it in its own way. The reward details graph takes a reward id from that string.
 */
package fr.galrotec.feature.smartalert.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import fr.galrotec.feature.smartalert.ui.rewards.RewardDetailsScreen
import androidx.navigation.compose.NavHost

@Composable
fun SmartAlertNavigationGraph(
    navController: NavHostController,
    startRoute: String,
    startDestination: String,
    innerPadding: PaddingValues,
    onFinishActivity: () -> Unit,
) {
    // startRoute must name one of the graph routes added below, because it selects which nested
    // graph the host shows first.
    NavHost(
        navController = navController,
        startDestination = startRoute,
        modifier = Modifier.padding(innerPadding)
    ) {
        addOnBoardingRoute(
            navController = navController,
            startDestination = startDestination,
            onFinishActivity = onFinishActivity
        )
        addConfigurationRoute(
            navController,
            startDestination,
            onFinishActivity
        )
        addRewardDetailsRoute(
            navController,
            startDestination,
            onFinishActivity
        )
        addDashboardRoute(
            navController
        )
    }
}

/**
 * The reward details graph. Opened from outside with "<reward details route>/<id>" as its start,
 * whose id becomes the default of the screen's nudge_id argument; from the app's screens, the
 * same route with another id opens that reward.
 */
fun NavGraphBuilder.addRewardDetailsRoute(
    navController: NavHostController,
    startDestination: String,
    onFinishActivity: () -> Unit,
) {
    val detailsRoute = SmartAlertNavigate.Screen.RewardDetailsSmartAlert.destination.route
    // Extracts the id from a start destination shaped "<details route>/<id>": with details route
    // r, "r/42" gives "42", while any string not starting with "r/" gives null.
    val startRewardId = startDestination.removePrefix("$detailsRoute/").takeIf { startDestination.startsWith("$detailsRoute/") }
    navigation(
        startDestination = "$detailsRoute/{nudge_id}",
        route = SmartAlertNavigate.Route.RewardDetails.destination.route,
    ) {
        composable(
            route = "$detailsRoute/{nudge_id}",
            arguments = listOf(
                navArgument("nudge_id") {
                    type = NavType.StringType
                    // Nullable because startRewardId is null whenever the start destination was
                    // not a reward details path.
                    nullable = true
                    defaultValue = startRewardId
                },
            ),
        ) {
            // onShowStores pushes the stores route with the merchant id as its last path segment.
            // onFinish pops this screen and closes the activity only when nothing could be popped
            // or no destination remains afterwards.
            RewardDetailsScreen(
                onShowStores = { merchantId ->
                    navController.navigate("${SmartAlertNavigate.Screen.StoresSmartAlert.destination.route}/$merchantId")
                },
                onFinish = {
                    if (!navController.popBackStack() || navController.currentDestination == null) onFinishActivity()
                },
            )
        }
    }
}
