/*
 * Hosts a Compose subscription flow inside a fragment. onCreateView builds a Compose tree that
 * wraps a nested NavHost in the theme, and the fragment's own NavController is passed with the
 * inner composable one into the navigation actions and the graph. A snackbar controller and a
 * top-bar state are created once per composition and exposed through composition locals, so
 * screens in the graph can reach them. Each route change reloads the top bar's default title and
 * icon from the destination table. A fragment-result listener set up in onCreate moves the outer
 * navigation to the purchase screen when the write-contract screen posts its result.
 */
package fr.galrotec.feature.tickets.catalog.ui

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
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.compose.content
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.navigation.nlplus.NlpNavigationGraph
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionDestinations
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionNavigationActions
import fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractFragment

@AndroidEntryPoint
internal class TicketsNlpSubscriptionFragment : TicketsNlpSubscriptionBaseFragment() {

  /**
   * requestKey and result are not read, so any result posted under the listener's key leads to the
   * same navigation.
   */
  private fun navigateToPurchase(requestKey: String, result: Bundle) {
    findNavController().navigate(TicketsNlpSubscriptionFragmentDirections.toPurchaseFragment())
  }

  /** Composable racine avec thème et NavHost. */
  @Composable
  private fun AppContent(fragment: TicketsNlpSubscriptionFragment) {
    // The fragment's NavController drives the outer navigation graph, which is separate from the
    // composable controller created in NavHostContent.
    val navController = fragment.findNavController()

    RatpTheme {
      NavHostContent(navController)
    }
  }

  @Composable
  private fun NavHostContent(navController: NavController) {
    // rememberNavController keeps the inner controller across recompositions.
    // currentBackStackEntryAsState recomposes this function when the inner back stack changes, so
    // currentDestination follows the visible screen.
    val composableNavController = rememberNavController()
    val currentEntry = composableNavController.currentBackStackEntryAsState().value
    val currentDestination = currentEntry?.destination

    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on coroutineScope, so the controller is rebuilt only if that scope changes. The scope
    // belongs to this composition, so work launched on it stops when the composition leaves.
    val snackbarController = remember(coroutineScope) {
      SnackbarController(snackbarHostState, coroutineScope)
    }
    val topBarState = remember { TopBarUpdateState() }

    // While the inner back stack has no entry, currentEntry is null and no effect runs.
    // LaunchedEffect restarts only when the route string changes, so the top bar is reset once per
    // route change and not on every recomposition.
    currentDestination?.route?.let { route ->
      LaunchedEffect(route) {
        val provider = NlpSubscriptionDestinations.getActionBar(
          route,
          NlpSubscriptionNavigationActions(composableNavController, navController)
        )
        // The new route's default is set first and any override is cleared after it, so after a
        // route change the bar shows the values from the provider.
        topBarState.setDefault(TopBarUpdateConfig(provider.titleResId, provider.icon))
        topBarState.clearOverride()
      }
    }

    // Screens inside ScaffoldContent reach these objects through the locals. Outside this
    // provider, the locals' default factories throw.
    CompositionLocalProvider(
      localSnackbarController provides snackbarController,
      localTopBarUpdateState provides topBarState
    ) {
      ScaffoldContent(topBarState, snackbarHostState, composableNavController, navController)
    }
  }

  @Composable
  private fun ScaffoldContent(
    topBarState: TopBarUpdateState,
    snackbarHostState: SnackbarHostState,
    composableNavController: NavHostController,
    navController: NavController,
  ) {
    // The transparent container lets whatever lies behind the compose view show through.
    // WindowInsets(left = 0.dp) sets every side to zero, so the Scaffold adds no inset padding of
    // its own.
    Scaffold(
      modifier = Modifier.fillMaxSize(),
      topBar = { TopBarContent(topBarState) },
      snackbarHost = { SnackbarContent(snackbarHostState) },
      containerColor = Color.Transparent,
      contentWindowInsets = WindowInsets(left = 0.dp)
    ) { innerPadding ->
      NavGraphContent(composableNavController, navController, innerPadding)
    }
  }

  @Composable
  private fun TopBarContent(topBarState: TopBarUpdateState) {
    // The title can be null, because TopBarUpdateConfig allows a null title.
    val currentOverride = topBarState.currentConfig
    TicketsTopBar(
      theme = Theme.RSS,
      titleRes = currentOverride.title,
      navigationState = currentOverride.icon
    )
  }

  @Composable
  private fun SnackbarContent(snackbarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackbarHostState)
  }

  @Composable
  private fun NavGraphContent(
    composableNavController: NavHostController,
    navController: NavController,
    innerPadding: PaddingValues
  ) {
    // innerPadding holds the space taken by the top bar, so graph content starts below it.
    NlpNavigationGraph(
      Modifier.padding(innerPadding),
      composableNavController,
      navController
    )
  }

  /**
   * The listener is keyed by the write-contract fragment's class name, so that screen must post
   * its result under exactly that key.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Listener sur le résultat de TicketsWriteContractFragment : navigue vers l'achat
    setFragmentResultListener(
      TicketsWriteContractFragment::class.java.name
    ) { requestKey, result ->
      navigateToPurchase(requestKey, result)
    }
  }

  /**
   * content { } returns a compose view whose composition follows the fragment's view lifecycle.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = content {
    AppContent(this@TicketsNlpSubscriptionFragment)
  }
}
