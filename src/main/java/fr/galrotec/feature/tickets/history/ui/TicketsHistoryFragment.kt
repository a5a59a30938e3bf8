/*
 * Hosts the ticket history flow as Compose content inside a fragment. The fragment's own
 * NavController, for the outer graph, is paired with a fresh inner NavHostController, and both are
 * passed down to the navigation graph and the action objects. Each time the inner controller's
 * route changes, the top bar's default title and icon are looked up from HistoryDestinations. A
 * snackbar controller and the top-bar state reach child screens through composition locals. A
 * Scaffold draws the top bar, the snackbar host and the padded graph.
 */
package fr.galrotec.feature.tickets.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.content
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.catalog.ui.SnackbarController
import fr.galrotec.feature.tickets.catalog.ui.TopBarUpdateConfig
import fr.galrotec.feature.tickets.catalog.ui.TopBarUpdateState
import fr.galrotec.feature.tickets.catalog.ui.localSnackbarController
import fr.galrotec.feature.tickets.catalog.ui.localTopBarUpdateState
import fr.galrotec.feature.tickets.component.TicketsTopBar

@AndroidEntryPoint
internal class TicketsHistoryFragment : TicketsHistoryFragmentBase() {

    @Composable
    private fun FragmentContent(fragment: TicketsHistoryFragment) {
        // Controller of the graph this fragment lives in, used for moves that leave the history
        // flow.
        val navController = fragment.findNavController()
        RatpTheme {
            NavigationHost(navController)
        }
    }

    @Composable
    private fun NavigationHost(navController: NavController) {
        // Inner controller for destinations within the history graph; remembered so recomposition
        // keeps the same back stack.
        val navHostController = rememberNavController()
        val navBackStackEntry = navHostController.currentBackStackEntryAsState().value
        val destination = navBackStackEntry?.destination

        val snackbarHostState = remember { SnackbarHostState() }
        val coroutineScope = rememberCoroutineScope()
        // Keyed on the scope, so a new scope yields a new controller that shows snackbars in that
        // scope.
        val snackbarController = remember(coroutineScope) {
            SnackbarController(snackbarHostState, coroutineScope)
        }
        // State for TopBar updates from child screens
        val topBarUpdateState = remember { TopBarUpdateState() }

        // Null until the inner graph has a current destination, so no top-bar setup runs before
        // the first route exists.
        val route = destination?.route
        if (route != null) {
            // Keyed on the route string, so the setup reruns only when the route changes, not on
            // every recomposition.
            LaunchedEffect(route) {
                val actionBar = HistoryDestinations.getActionBar(
                    route,
                    TicketsHistoryNavigationActions(
                        navHostController,
                        navController
                    )
                )
                // The default comes from the route's action-bar entry; child screens can override
                // it through localTopBarUpdateState.
                topBarUpdateState.setDefault(
                    TopBarUpdateConfig(actionBar.titleResId, actionBar.icon)
                )
                // Reset override on route change
                topBarUpdateState.clearOverride()
            }
        }

        // Child screens read these two objects from composition locals rather than taking them as
        // parameters.
        CompositionLocalProvider(
            localSnackbarController provides snackbarController,
            localTopBarUpdateState provides topBarUpdateState
        ) {
            ScaffoldContent(topBarUpdateState, snackbarHostState, navHostController, navController)
        }
    }

    @Composable
    private fun ScaffoldContent(
        topBarUpdateState: TopBarUpdateState,
        snackbarHostState: SnackbarHostState,
        navHostController: NavHostController,
        navController: NavController
    ) {
        // Unset sides also default to 0.dp, so the Scaffold adds no system-bar insets and
        // innerPadding reserves only the top bar's space.
        val contentWindowInsets = WindowInsets(left = 0.dp)
        // A transparent container lets whatever sits behind the fragment show through.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TopBarContent(topBarUpdateState) },
            snackbarHost = { SnackbarContent(snackbarHostState) },
            containerColor = Color.Transparent,
            contentWindowInsets = contentWindowInsets
        ) { innerPadding ->
            NavGraphContent(navHostController, navController, innerPadding)
        }
    }

    @Composable
    private fun TopBarContent(topBarUpdateState: TopBarUpdateState) {
        val config = topBarUpdateState.currentConfig
        TicketsTopBar(
            theme = Theme.RSS,
            titleRes = config.title,
            navigationState = config.icon
        )
    }

    @Composable
    private fun SnackbarContent(snackbarHostState: SnackbarHostState) {
        SnackbarHost(snackbarHostState)
    }

    @Composable
    private fun NavGraphContent(
        navHostController: NavHostController,
        navController: NavController,
        paddingValues: PaddingValues
    ) {
        // The Scaffold's padding is applied here so graph content starts below the top bar.
        TicketsHistoryNavigationGraph(
            Modifier.padding(paddingValues),
            navHostController,
            navController
        )
    }

    /**
     * content builds a view that hosts the composition below as this fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        // The fragment itself is passed so findNavController can be called on it inside the
        // composition.
        FragmentContent(this@TicketsHistoryFragment)
    }
}
