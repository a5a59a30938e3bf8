/*
 * Builds the schedules screen as a full-size transparent Scaffold, with the app's bottom
 * navigation as its bottom bar and, as its content, the map with the schedules navigation graph
 * stacked on top of it. One remembered MutableStateFlow<Int> holds the map padding and is shared
 * two ways: it is provided through LocalMapPadding to everything in the content, and it is passed
 * directly to SchedulesMap. Screens inside the navigation graph can therefore write a padding that
 * the map reads. The NavHostController defaults to a remembered one, but callers may pass their
 * own.
 */
package fr.galrotec.feature.schedules.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import fr.galrotec.designcompose.utils.ignoreNextModifiers
import fr.galrotec.designcompose.view.container.LocalMapPadding
import fr.galrotec.feature.bottom.navigation.ui.BottomNavigationComponent
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.navigation.SchedulesNavigationGraph
import fr.galrotec.feature.schedules.ui.components.map.SchedulesMap
import fr.galrotec.library.map.repository.MapProviderRepository
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun SchedulesBaseScreen(
    mapProviderRepository: MapProviderRepository,
    controller: NavHostController = rememberNavController(),
) {
    // Remembered so one flow instance survives recomposition. The same flow is both provided
    // through LocalMapPadding and passed to the map, so padding written via the composition local
    // reaches the map. It starts at 0.
    val mapPaddingStateFlow = remember { MutableStateFlow(0) }
    // The Scaffold, the map and every destination of the navigation graph are inside this
    // provider, so all of them read the same flow from LocalMapPadding.
    CompositionLocalProvider(LocalMapPadding provides mapPaddingStateFlow) {
        ScreenScaffold(
            repository = mapProviderRepository,
            flow = mapPaddingStateFlow,
            controller = controller,
        )
    }
}

@Composable
private fun ScreenScaffold(
    repository: MapProviderRepository,
    flow: MutableStateFlow<Int>,
    controller: NavHostController,
) {
    // Setting the content insets to zero stops Scaffold from adding system-bar padding to the
    // content. The PaddingValues it hands to the content then only reserve room for the bottom
    // bar.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .ignoreNextModifiers(),
        bottomBar = { SchedulesBaseScreenContent() },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0.dp),
        content = {
            ScreenContent(
                repository = repository,
                flow = flow,
                controller = controller,
                paddingValues = it,
            )
        },
    )
}

@Composable
private fun ScreenContent(
    repository: MapProviderRepository,
    flow: MutableStateFlow<Int>,
    controller: NavHostController,
    paddingValues: PaddingValues,
) {
    // Padding by the Scaffold's values keeps both the map and the graph above the bottom bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart,
    ) {
        // Children of a Box are drawn in order, so the map is drawn first and sits beneath the
        // navigation graph's screens.
        SchedulesMap(
            mapProviderRepository = repository,
            schedulesMapPaddingState = flow,
        )

        SchedulesNavigationGraph(
            navController = controller,
        )
    }
}

/**
 * The bottom bar of the schedules screens: the app's bottom navigation, on its schedules item.
 */
@Composable
private fun SchedulesBaseScreenContent() {
    BottomNavigationComponent(selectedItemId = R.id.nav_schedules)
}
