/*
 * Hosts the traffic feature's screens in a Compose Navigation graph with typed TrafficScreen
 * routes, starting at Home. The public composable builds the host and, when given a line id from a
 * deep link, pushes that line's situation screen. buildNavGraph registers each destination through
 * a private NavGraphBuilder extension, and each extension turns its screen's callbacks into calls
 * on the shared NavController, so the screens do not navigate on their own. setOnActionClick is
 * passed only to the home and line situation screens. Home is the one destination that launches
 * other activities.
 */
package fr.galrotec.feature.traffic.navigation

import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import fr.galrotec.designcompose.navigation.navigateAndClearBackStack
import fr.galrotec.feature.traffic.ui.CreationLineSelectionScreen
import fr.galrotec.feature.traffic.ui.TrafficLineSituationDetailsScreen
import fr.galrotec.feature.traffic.ui.alerts.AlertsListScreen
import fr.galrotec.feature.traffic.ui.configuration.AlertConfigurationScreen
import fr.galrotec.feature.traffic.ui.consent.AlertConsentScreen
import fr.galrotec.feature.traffic.ui.home.TrafficHomeScreen
import fr.galrotec.feature.traffic.ui.search.TrafficSearchScreen
import fr.galrotec.library.navigation.Intents

@Composable
fun TrafficNavigationGraph(
    navController: NavHostController,
    setOnActionClick: (onClick: () -> Unit) -> Unit,
    deeplinkLineId: String? = null,
    modifier: Modifier = Modifier,
) {
    // Keyed on deeplinkLineId, so the effect runs again only when the id changes. Recomposing with
    // the same id does not push a second copy, and null skips navigation.
    LaunchedEffect(deeplinkLineId) {
        if (deeplinkLineId != null) {
            // This is a plain navigate, so the situation screen is pushed onto the existing back
            // stack rather than replacing it.
            navController.navigate(TrafficScreen.LineSituation(deeplinkLineId))
        }
    }

    NavHost(
        navController = navController,
        startDestination = TrafficScreen.Home,
        modifier = modifier,
        builder = {
            buildNavGraph(navController, setOnActionClick)
        },
    )
}

/**
 * Once the configuration succeeds, the screen pops itself and returns to whichever entry opened
 * it, such as the alerts list, line situation or home.
 */
private fun NavGraphBuilder.registerAlertConfiguration(navController: NavController) {
    composable<TrafficScreen.AlertConfiguration> {
        AlertConfigurationScreen(
            onConfigurationSuccess = { navController.popBackStack() },
        )
    }
}

private fun NavGraphBuilder.registerAlertCreationLineSelection(navController: NavController) {
    composable<TrafficScreen.AlertCreationLineSelection> {
        // This is the only destination that leaves through navigateAndClearBackStack rather than
        // navigate. Going from line selection to configuration therefore handles the back stack
        // differently from every other transition here.
        CreationLineSelectionScreen(
            onLineClicked = { lineId: String ->
                navController.navigateAndClearBackStack(TrafficScreen.AlertConfiguration(lineId))
            },
        )
    }
}

/**
 * The consent screen has no forward destinations; its only callback pops back.
 */
private fun NavGraphBuilder.registerAlertsConsent(navController: NavController) {
    composable<TrafficScreen.AlertsConsent> {
        AlertConsentScreen(
            onBack = { navController.popBackStack() },
        )
    }
}

private fun NavGraphBuilder.registerAlertsList(navController: NavController) {
    composable<TrafficScreen.AlertsList> {
        AlertsListScreen(
            onNavigateToAlertConfiguration = { lineId: String ->
                navController.navigate(TrafficScreen.AlertConfiguration(lineId))
            },
            onNavigateToAlertCreation = {
                navController.navigate(TrafficScreen.AlertCreationLineSelection)
            },
        )
    }
}

private fun NavGraphBuilder.registerTrafficHome(
    navController: NavController,
    setOnActionClick: (onClick: () -> Unit) -> Unit,
) {
    composable<TrafficScreen.Home> {
        // This is read once when Home composes and may be null. Both external launches below check
        // it and do nothing when it is absent.
        val activity = LocalActivity.current
        TrafficHomeScreen(
            setOnActionClick = setOnActionClick,
            navigateToLineSituation = { lineId: String ->
                navController.navigate(TrafficScreen.LineSituation(lineId))
            },
            navigateToSearch = {
                navController.navigate(TrafficScreen.LineSituationSearch)
            },
            navigateToCreateAlert = {
                navController.navigate(TrafficScreen.AlertCreationLineSelection)
            },
            navigateToAlertsList = {
                navController.navigate(TrafficScreen.AlertsList)
            },
            navigateToAlertConsents = {
                navController.navigate(TrafficScreen.AlertsConsent)
            },
            navigateToSmartAlerts = { smartAlert ->
                if (activity != null) {
                    // The intent is built by the shared Intents helper from the activity and the
                    // chosen smart alert, and it is started outside this nav graph.
                    activity.startActivity(
                        Intents.openSmartAlertActivity(
                            activity,
                            smartAlert,
                        ),
                    )
                }
            },
            navigateToUrl = { url ->
                if (activity != null) {
                    // An ACTION_VIEW intent carrying the parsed URL lets the system choose which
                    // app opens it.
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    activity.startActivity(intent)
                }
            },
        )
    }
}

private fun NavGraphBuilder.registerTrafficLineSituation(
    navController: NavController,
    setOnActionClick: (onClick: () -> Unit) -> Unit,
) {
    // The line id carried in the route is not passed to the screen as an argument here. The
    // screen's own callback supplies the id used for alert configuration.
    composable<TrafficScreen.LineSituation> {
        TrafficLineSituationDetailsScreen(
            setOnActionClick = setOnActionClick,
            navigateToCreateAlert = { lineId: String ->
                navController.navigate(TrafficScreen.AlertConfiguration(lineId))
            },
        )
    }
}

private fun NavGraphBuilder.registerTrafficLineSituationSearch(navController: NavController) {
    composable<TrafficScreen.LineSituationSearch> {
        TrafficSearchScreen(
            navigateToLineSituation = { lineId: String ->
                navController.navigate(TrafficScreen.LineSituation(lineId))
            },
        )
    }
}

/**
 * Each route class is registered once. Registration order does not set the start destination;
 * NavHost fixes that as Home.
 */
private fun NavGraphBuilder.buildNavGraph(
    navController: NavController,
    setOnActionClick: (onClick: () -> Unit) -> Unit,
) {
    registerTrafficHome(
        navController = navController,
        setOnActionClick = setOnActionClick,
    )
    registerTrafficLineSituationSearch(navController = navController)
    registerTrafficLineSituation(navController = navController, setOnActionClick = setOnActionClick)
    registerAlertsList(navController = navController)
    registerAlertCreationLineSelection(navController = navController)
    registerAlertConfiguration(navController = navController)
    registerAlertsConsent(navController = navController)
}
