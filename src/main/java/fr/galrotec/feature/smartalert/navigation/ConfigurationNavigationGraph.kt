/*
 * Builds the nested navigation graph for the configuration flow and registers its five composable
 * destinations under the Configuration route. Each destination wraps one screen and passes it
 * callbacks built on the shared NavController. The callbacks are wrapped in remember keyed on the
 * controller, so they are created once and rebuilt only when a different controller arrives. Only
 * the stores destination takes a path argument, and only account deletion can close the host
 * activity.
 */
package fr.galrotec.feature.smartalert.navigation

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation

import fr.galrotec.feature.smartalert.ui.configuration.AccountDeletionScreen
import fr.galrotec.feature.smartalert.ui.configuration.AdvantageWelcomeScreen
import fr.galrotec.feature.smartalert.ui.configuration.ConfigurationScreen
import fr.galrotec.feature.smartalert.ui.rewards.RewardsScreen
import fr.galrotec.feature.smartalert.ui.stores.StoresScreen

/**
 * The caller picks startDestination, and it has to be one of the routes registered inside this
 * block or the graph cannot resolve its start.
 */
fun NavGraphBuilder.addConfigurationRoute(
    navController: NavHostController,
    startDestination: String,
    onFinishActivity: () -> Unit
) = navigation(
    startDestination = startDestination,
    route = SmartAlertNavigate.Route.Configuration.destination.route
) {
    configurationScreen(navController)
    advantageWelcomeScreen()
    accountDeletionScreenScreen(
        navController = navController,
        onFinishActivity = onFinishActivity
    )
    rewardsScreen(navController)
    storesScreen(navController)
}

fun NavGraphBuilder.configurationScreen(
    navController: NavController
) = composable(
    route = SmartAlertNavigate.Screen.ConfigurationSmartAlert.destination.route
) {
    ConfigurationScreen(
        onAdvantagesClick = remember(navController) {
            { navController.navigate(SmartAlertNavigate.Screen.AdvantageWelcomeSmartAlert.destination.route) }
        },
        onShowAllRewards = remember(navController) {
            { navController.navigate(SmartAlertNavigate.Screen.RewardsSmartAlert.destination.route) }
        },
        onNavigation = remember(navController) {
            { route: String ->
                navController.navigate(route) {
                    // Keep the configuration screen on the back stack
                    popUpTo(SmartAlertNavigate.Screen.ConfigurationSmartAlert.destination.route) {
                        inclusive = false
                    }
                }
            }
        }
    )
}

fun NavGraphBuilder.advantageWelcomeScreen() = composable(
    route = SmartAlertNavigate.Screen.AdvantageWelcomeSmartAlert.destination.route
) {
    AdvantageWelcomeScreen()
}

fun NavGraphBuilder.accountDeletionScreenScreen(
    navController: NavController,
    onFinishActivity: () -> Unit
) = composable(
    route = SmartAlertNavigate.Screen.AccountDeletionSmartAlert.destination.route
) {
    AccountDeletionScreen(
        onFinish = onFinishActivity,
        openOnboarding = remember(navController) {
            {
                navController.navigate(SmartAlertNavigate.Screen.WelcomeSmartAlert.destination.route) {
                    // Remove the account deletion screen from the back stack
                    popUpTo(SmartAlertNavigate.Screen.AccountDeletionSmartAlert.destination.route) {
                        inclusive = true
                    }
                }
            }
        }
    )
}

fun NavGraphBuilder.rewardsScreen(
    navController: NavController
) = composable(
    route = SmartAlertNavigate.Screen.RewardsSmartAlert.destination.route
) {
    RewardsScreen(
        onBackStack = remember(navController) { { navController.popBackStack() } },
        onNavigation = remember(navController) {
            { route: String -> navController.navigate(route) }
        }
    )
}

/**
 * This one constant is both the path placeholder and the argument name, which is why the two
 * always match.
 */
const val COMMUNITY_ID = "communityId"

fun NavGraphBuilder.storesScreen(
    navController: NavController
) = composable(
    route = SmartAlertNavigate.Screen.StoresSmartAlert.destination.route + "/{$COMMUNITY_ID}",
    arguments = listOf(navArgument(COMMUNITY_ID) { nullable = false })
) {
    StoresScreen(
        onBack = remember(navController) { { navController.popBackStack() } }
    )
}
