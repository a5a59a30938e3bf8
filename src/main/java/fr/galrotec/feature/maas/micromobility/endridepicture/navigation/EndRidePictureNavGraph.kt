/*
 * Hosts the two-screen end-ride-picture flow in a NavHost, starting on the camera screen and
 * moving to the reasons screen through EndRidePictureNavigationActions. Each screen receives the
 * caller's onExitNavGraph so either can leave the whole flow, while the reasons screen's back
 * action calls navigateUp on the same controller.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import fr.galrotec.feature.maas.micromobility.endridepicture.ui.home.EndRidePictureHomeCameraRoute
import fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons.EndRidePictureReasonsRoute

/**
 * Host composable that manages navigation between different screens of the End Ride Picture flow.
 */
@Composable
fun EndRidePictureNavGraph(
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController(),
    onExitNavGraph: () -> Unit,
) {
    // Keyed on the controller so the actions are rebuilt only when a different controller is
    // passed, keeping them bound to the one this NavHost uses.
    val actions = remember(controller) { EndRidePictureNavigationActions(controller) }
    val start = EndRidePictureDestinations.Home.route

    NavHost(
        navController = controller,
        startDestination = start,
        modifier = modifier,
    ) {
        addEndPictureHomeCameraRoute(actions, onExitNavGraph)
        addEndPictureReasonsRoute(onExitNavGraph, actions)
    }
}

private fun NavGraphBuilder.addEndPictureHomeCameraRoute(
    actions: EndRidePictureNavigationActions,
    onExitNavGraph: () -> Unit,
) {
    // The capture screen pushes Reasons onto the back stack, so navigating up from there returns
    // to this route.
    composable(route = EndRidePictureDestinations.Home.route) {
        EndRidePictureHomeCameraRoute(
            navigateToReasons = { actions.navigateToReasons() },
            onExitNavGraph = onExitNavGraph,
        )
    }
}

private fun NavGraphBuilder.addEndPictureReasonsRoute(
    onExitNavGraph: () -> Unit,
    actions: EndRidePictureNavigationActions,
) {
    composable(route = EndRidePictureDestinations.Reasons.route) {
        EndRidePictureReasonsRoute(
            onExitNavGraph = onExitNavGraph,
            onNavigateBack = { actions.navigateBack() },
        )
    }
}
