/*
 * Renders a Compose screen inside a fragment that hosts a nested navigation graph, with a top bar
 * and a snackbar host that the nested destinations reach through composition locals. The
 * fragment's own NavController and an inner NavHostController created in ManagementScreen are both
 * passed down, so destinations can move within the nested graph or leave it through the outer one.
 * Whenever the nested route changes, the top bar's defaults are rebuilt from that route and its
 * override is cleared. Any result posted by the write-contract fragment sends the user on to the
 * purchase screen.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.compose.content
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.catalog.ui.localSnackbarController
import fr.galrotec.feature.tickets.catalog.ui.localTopBarUpdateState
import fr.galrotec.feature.tickets.catalog.ui.SnackbarController
import fr.galrotec.feature.tickets.catalog.ui.TopBarUpdateConfig
import fr.galrotec.feature.tickets.catalog.ui.TopBarUpdateState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementDestinations
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementNavigationGraph
import fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractFragment

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Hilt entry point; its navigation arguments supply the verification arguments that are handed to
 * the nested graph.
 */
@AndroidEntryPoint
class TicketsNlpManagementFragment : HiltNlpManagementFragmentBase() {

    private val navArgs by navArgs<TicketsNlpManagementFragmentArgs>()
    /**
     * Re-exposes the lazily read navArgs delegate so the composables below can read the arguments
     * through the fragment reference they receive.
     */
    private val args: TicketsNlpManagementFragmentArgs
        get() = navArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener exists before the write-contract fragment can
        // post its result; the request key must equal the key that fragment uses, here its class
        // name.
        setFragmentResultListener(TicketsWriteContractFragment::class.java.name, ::onWriteContractResult)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = content {
        // content builds a ComposeView whose composition starts from the themed content, with this
        // fragment passed in explicitly.
        ThemedContent(this@TicketsNlpManagementFragment)
    }

    private fun onWriteContractResult(
        requestKey: String,
        result: Bundle,
    ) {
        // Both requestKey and result are ignored, so any result under that key triggers this
        // navigation whatever it contains.
        findNavController().navigate(
            TicketsNlpManagementFragmentDirections.toPurchaseFragment(),
        )
    }

    @Composable
    private fun ThemedContent(fragment: TicketsNlpManagementFragment) {
        // This is the outer controller that owns the fragment; the nested controller is created
        // separately in ManagementScreen.
        val navController = fragment.findNavController()

        RatpTheme {
            ManagementScreen(
                navController = navController,
                fragment = fragment,
            )
        }
    }

    @Composable
    private fun ManagementScreen(
        navController: NavController,
        fragment: TicketsNlpManagementFragment,
    ) {
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        // Keyed on scope, so a new coroutine scope yields a new controller bound to the same host
        // state.
        val snackbarController = remember(scope) { SnackbarController(snackbarHostState, scope) }
        val topBarState = remember { TopBarUpdateState() }
        val nestedNavController = rememberNavController()
        // Stays null until the nested graph has a back-stack entry, and no top-bar effect is
        // launched in that case.
        val currentRoute = nestedNavController.currentBackStackEntryAsState().value?.destination?.route

        // Reset the top bar to the defaults of the current nested destination whenever it changes
        currentRoute?.let { route ->
            LaunchedEffect(route) {
                // Because the effect is keyed on the route, this lookup runs once per route change
                // and not on every recomposition.
                val actionBar = NlpManagementDestinations.getActionBar(
                    route = route,
                    actions = NlpManagementNavigationActions(
                        navHostController = nestedNavController,
                        navController = navController,
                    ),
                )
                topBarState.setDefault(
                    TopBarUpdateConfig(title = actionBar.titleResId, icon = actionBar.icon),
                )
                topBarState.clearOverride()
            }
        }

        // Lets nested destinations show snackbars and adjust the top bar without these objects
        // being threaded through their parameters.
        CompositionLocalProvider(
            localSnackbarController provides snackbarController,
            localTopBarUpdateState provides topBarState,
        ) {
            ManagementScaffold(
                topBarState = topBarState,
                snackbarHostState = snackbarHostState,
                fragment = fragment,
                navController = navController,
                nestedNavController = nestedNavController,
            )
        }
    }

    @Composable
    private fun ManagementScaffold(
        topBarState: TopBarUpdateState,
        snackbarHostState: SnackbarHostState,
        fragment: TicketsNlpManagementFragment,
        navController: NavController,
        nestedNavController: NavHostController,
    ) {
        // The transparent container lets whatever is behind the fragment show through.
        // WindowInsets(left = 0.dp) leaves every side at zero, so the scaffold adds no system-bar
        // padding of its own.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { ManagementTopBar(topBarState) },
            snackbarHost = { ManagementSnackbarHost(snackbarHostState) },
            containerColor = Color.Transparent,
            contentWindowInsets = WindowInsets(left = 0.dp),
        ) { padding ->
            ManagementNavGraph(
                fragment = fragment,
                navController = navController,
                nestedNavController = nestedNavController,
                padding = padding,
            )
        }
    }

    @Composable
    private fun ManagementTopBar(state: TopBarUpdateState) {
        // Title and navigation icon are read from the shared state's current config, which the
        // route effect in ManagementScreen sets.
        TicketsTopBar(
            theme = Theme.RSS,
            titleRes = state.currentConfig.title,
            navigationState = state.currentConfig.icon,
        )
    }

    @Composable
    private fun ManagementSnackbarHost(state: SnackbarHostState) {
        SnackbarHost(
            hostState = state,
        )
    }

    @Composable
    private fun ManagementNavGraph(
        fragment: TicketsNlpManagementFragment,
        navController: NavController,
        nestedNavController: NavHostController,
        padding: PaddingValues,
    ) {
        // The scaffold padding goes on the graph's modifier so nested content starts below the top
        // bar rather than underneath it.
        NlpManagementNavigationGraph(
            modifier = Modifier.padding(padding),
            nlpManagementVerificationArgs = fragment.args.nlpManagementVerificationArgs,
            navController = navController,
            controller = nestedNavController,
        )
    }
}
