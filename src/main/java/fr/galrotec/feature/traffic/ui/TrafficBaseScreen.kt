/*
 * Builds the traffic feature's shell: a Scaffold whose top bar title and icons come from
 * TrafficNavigationViewModel state, with TrafficNavigationGraph as its content. The current
 * back-stack route is reported to the view model, which derives the top bar state from it. The
 * back icon pops the controller, and the action icon runs whatever callback the graph's screens
 * register through setTopBarAction. One SnackbarHelper bound to a single SnackbarHostState is
 * exposed through LocalSnackbarHelper, so descendant screens can show alerts in AlertSnackbarHost.
 */
package fr.galrotec.feature.traffic.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import fr.galrotec.designcompose.components.NetworkAwareRssTopBar
import fr.galrotec.designcompose.components.SnackbarHelper
import fr.galrotec.designcompose.components.TopBarIcon
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.bottom.navigation.ui.BottomNavigationComponent
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.navigation.TrafficNavigationGraph
import fr.galrotec.feature.traffic.navigation.TrafficScreen
import fr.galrotec.feature.traffic.viewmodel.TrafficNavigationViewModel
import fr.galrotec.feature.traffic.views.AlertSnackbarHost
import fr.galrotec.library.navigation.compose.toRoute

@Composable
internal fun TrafficBaseScreen(
    controller: NavHostController = rememberNavController(),
    model: TrafficNavigationViewModel = hiltViewModel(),
    startRoute: String? = null
) {
    val currentEntry by controller.currentBackStackEntryAsState()
    // This runs during composition, so the same route can be sent again on each recomposition;
    // when there is no entry or toRoute yields null, no action is sent.
    currentEntry?.toRoute(TrafficScreen.serializersBySealedClass)?.let {
        model.processAction(TrafficNavigationViewModel.UiAction.OnRouteChanged(it))
    }

    val state = model.trafficNavigationState.collectAsStateWithLifecycle()

    // Holds the callback a screen registers for the top bar action; while it is null, tapping the
    // action icon does nothing.
    val (topBarAction, setTopBarAction) = remember {
        mutableStateOf<(() -> Unit)?>(null)
    }
    // A navigation icon appears only when the state carries navigation data, and tapping it pops
    // the back stack.
    val navIcon = state.value.navigation?.let { navigation ->
        TopBarIcon(
            icon = navigation.icon,
            contentDescription = navigation.contentDescription,
            action = { controller.popBackStack() }
        )
    }
    val actionIcon = state.value.action?.let { action ->
        TopBarIcon(
            icon = action.icon,
            contentDescription = action.contentDescription,
            action = { topBarAction?.invoke() }
        )
    }

    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the helper keeps the same host state and scope across recompositions.
    val snackbarHelper = remember {
        SnackbarHelper(snackbarHostState, coroutineScope)
    }

    CompositionLocalProvider(LocalSnackbarHelper provides snackbarHelper) {
        // The title uses the literal title first, then the string resource, and falls back to an
        // empty string when neither is set.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                NetworkAwareRssTopBar(
                    theme = Theme.RSS,
                    title = state.value.title
                        ?: state.value.titleResId?.let { stringResource(it) }
                        .orEmpty(),
                    navigationIcon = navIcon,
                    actionIcon = actionIcon
                )
            },
            bottomBar = { BottomNavigationComponent(selectedItemId = R.id.nav_traffic) },
            snackbarHost = {
                AlertSnackbarHost(snackbarHostState)
            },
            containerColor = MaterialTheme.colorScheme.secondaryContainer
        ) { paddingValues ->
            TrafficNavigationGraph(
                navController = controller,
                setOnActionClick = setTopBarAction,
                deeplinkLineId = startRoute,
                modifier = Modifier.padding(paddingValues)
            )
        }
    }
}

/**
 * There is no default: reading this outside the provider above throws IllegalStateException via
 * error().
 */
val LocalSnackbarHelper = compositionLocalOf<SnackbarHelper> {
    error("No Snackbar Helper")
}
