/*
 * Builds the home screen by layering the map under the home navigation graph inside a transparent
 * Scaffold. The current back stack entry is turned into a HomeScreen route, and the bottom
 * navigation is hidden when that route is AroundMe. A remembered MutableStateFlow is provided to
 * descendants through LocalMapPadding. A MutableIntState is passed down to the content: the
 * navigation graph writes the bottom navigation height into it and HomeMap reads it.
 */
package fr.galrotec.feature.home.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import fr.galrotec.designcompose.utils.ignoreNextModifiers
import fr.galrotec.designcompose.view.container.LocalMapPadding
import fr.galrotec.feature.bottom.navigation.ui.BottomNavigationComponent
import fr.galrotec.feature.home.R
import fr.galrotec.feature.home.navigation.HomeNavigationGraph
import fr.galrotec.feature.home.navigation.HomeScreen
import fr.galrotec.feature.home.ui.map.HomeMap
import fr.galrotec.feature.home.viewmodel.HomeViewModel
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.navigation.compose.toRoute
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun HomeBaseScreen(
    mapProviderRepository: MapProviderRepository,
    navController: NavHostController = rememberNavController(),
    viewModel: HomeViewModel = hiltViewModel(),
) {
    // Reading the State's value during composition subscribes this function to back stack changes,
    // so each navigation recomposes it and recomputes the route.
    val currentEntry = currentEntry(navController.currentBackStackEntryAsState())
    val homeScreen: HomeScreen? = currentEntry
        ?.let { entry -> entry.toRoute(HomeScreen.serializersBySealedClass) }
    // Remembered so every recomposition provides the same flow instance to LocalMapPadding
    // readers; this function never writes it past its initial 0.
    val mapPadding = remember { MutableStateFlow(0) }
    // Zero means no height has been reported yet; the callback given to HomeNavigationGraph
    // depends on this sentinel.
    val bottomNavigationHeightPx = remember { mutableIntStateOf(0) }
    // A null route, such as when there is no current entry, is not AroundMe, so the bottom
    // navigation stays visible.
    val showBottomNavigation = homeScreen !is HomeScreen.AroundMe

    CompositionLocalProvider(LocalMapPadding provides mapPadding) {
        HomeScaffold(
            showBottomNavigation = showBottomNavigation,
            mapProviderRepository = mapProviderRepository,
            viewModel = viewModel,
            navController = navController,
            bottomNavigationHeightPx = bottomNavigationHeightPx,
        )
    }
}

private fun currentEntry(
    state: State<NavBackStackEntry?>,
): NavBackStackEntry? = state.value

private fun readState(
    state: MutableIntState,
): Int = state.intValue

private fun writeState(
    state: MutableIntState,
    value: Int,
) {
    // Writing intValue invalidates every composition that read it through readState, which
    // recomposes HomeMap with the new height.
    state.intValue = value
}

@Composable
private fun HomeScaffold(
    showBottomNavigation: Boolean,
    mapProviderRepository: MapProviderRepository,
    viewModel: HomeViewModel,
    navController: NavHostController,
    bottomNavigationHeightPx: MutableIntState,
) {
    // With zero content window insets, the padding handed to the content comes from the bottom bar
    // slot rather than from system bars.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .ignoreNextModifiers(),
        bottomBar = {
            BottomNavigationSlot(showBottomNavigation = showBottomNavigation)
        },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0.dp),
    ) { padding ->
        HomeContent(
            mapProviderRepository = mapProviderRepository,
            viewModel = viewModel,
            navController = navController,
            bottomNavigationHeightPx = bottomNavigationHeightPx,
            paddingValues = padding,
        )
    }
}

@Composable
private fun BottomNavigationSlot(showBottomNavigation: Boolean) {
    // When this is false the bottom bar slot stays empty, so the Scaffold's content padding has no
    // bottom bar height in it.
    if (showBottomNavigation) {
        BottomNavigationComponent(
            R.id.nav_home,
        )
    }
}

@Composable
private fun HomeContent(
    mapProviderRepository: MapProviderRepository,
    viewModel: HomeViewModel,
    navController: NavHostController,
    bottomNavigationHeightPx: MutableIntState,
    paddingValues: PaddingValues,
) {
    // Box draws its children in order, so the navigation graph is drawn over the map.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
    ) {
        HomeMap(
            mapProviderRepository,
            readState(bottomNavigationHeightPx),
            viewModel,
        )
        HomeNavigationGraph(
            navController,
            viewModel,
            { height ->
                // Only the first reported height is kept
                if (readState(bottomNavigationHeightPx) == 0) {
                    // A reported 0 leaves the state writable, so reports of 0 and then 180 store
                    // 180, and a later 200 is ignored.
                    writeState(bottomNavigationHeightPx, height)
                }
            },
        )
    }
}
