/*
 * Hosts the itinerary feature's navigation graph on top of a shared map and wires the route
 * screens to the activity-scoped map and to RouteViewModel. Each back stack change is decoded into
 * a route screen, which is sent to the view model and sets status bar visibility; the view model's
 * navigation state then builds the top bar icons. Child screens register their map-click and
 * top-bar-action handlers through setter lambdas. RouteMapObserver follows the lifecycle and draws
 * itineraries and camera moves. Bottom padding that children write into LocalMapPadding is
 * forwarded to the map view model.
 */
package fr.galrotec.feature.itineraries.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.EntryPointAccessors
import fr.galrotec.designcompose.components.RssTopBar
import fr.galrotec.designcompose.components.TopBarIcon
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.utils.StatusBarConfiguration
import fr.galrotec.designcompose.utils.ignoreNextModifiers
import fr.galrotec.designcompose.utils.setTestTag
import fr.galrotec.designcompose.view.container.LocalMapPadding
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.itineraries.di.RouteScreenEntryPoint
import fr.galrotec.feature.itineraries.navigation.RouteNavigationGraph
import fr.galrotec.feature.itineraries.navigation.RouteScreen
import fr.galrotec.feature.itineraries.navigation.shouldShowStatusBar
import fr.galrotec.feature.itineraries.viewmodel.RouteViewModel
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.compose.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun RouteBaseScreen(
    point: RouteSearchPoint?,
    controller: NavHostController = rememberNavController(),
) {
	val context = LocalContext.current
	// checkNotNull throws IllegalStateException when no owner is provided. The route view model is
	// scoped to this owner, not to the back stack entries of controller.
	val owner = checkNotNull(LocalViewModelStoreOwner.current) {
		"No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
	}
	val routeViewModel = hiltViewModel<RouteViewModel>(owner)
	
	val currentBackStackEntry by controller.currentBackStackEntryAsState()
	// This runs from composition, so it repeats on every recomposition of this scope. Entries
	// whose route does not decode through serializersBySealedClass give null and are skipped.
	currentBackStackEntry?.let { backStackEntry ->
		backStackEntry
			.toRoute(RouteScreen.serializersBySealedClass)
			?.let {
				routeViewModel.processAction(RouteViewModel.UiAction.OnRouteChanged(it))
				StatusBarConfiguration(it.shouldShowStatusBar())
			}
	}
	
	// remember keeps a single animator for this composition. It is fetched through the Hilt entry
	// point on the application context.
	val itineraryAnimator = remember {
		EntryPointAccessors.fromApplication(
			context.applicationContext,
			RouteScreenEntryPoint::class.java,
		)
			.itineraryAnimator()
	}
	
	// A ComponentActivity is required, because its back dispatcher and its ViewModelProvider are
	// both used below.
	val activity = LocalActivity.current as? ComponentActivity
		?: throw IllegalStateException("LocalContext.current is not a ComponentActivity")
	
	val (mapClick, setMapClick) = remember { mutableStateOf<(() -> Unit)?>(null) }
	// Getting the view model from the activity store gives the instance shared by every
	// activity-scoped caller of MapViewModel.
	val mapViewModel = ViewModelProvider(activity).get(MapViewModel::class)
	val observer = RouteMapObserver(mapViewModel, routeViewModel, itineraryAnimator)
	// The key is mapClick, so when a child registers a new handler the collection restarts and
	// later OnMapClick events call that handler. While no handler is set, events do nothing.
	LaunchedEffect(mapClick) {
		routeViewModel.uiEvent.collectLatest {
			when (it) {
				RouteViewModel.UiEvent.OnMapClick -> mapClick?.invoke()
			}
		}
	}
	// This stays null until mapReady emits. It then holds the camera bounds, which are passed to
	// the graph as savedBounds.
	val initCameraUpdate = remember { mutableStateOf<LatLngBounds?>(null) }
	
	val routeUiState by routeViewModel.routeNavigationState.collectAsStateWithLifecycle()
	// When navigation is null, the top bar has no navigation icon. On click, the graph's own back
	// stack is popped first; if nothing could be popped, back goes to the activity dispatcher.
	val topBarNavigation = routeUiState?.navigation?.let { navigation ->
		TopBarIcon(
			icon = navigation.icon,
			contentDescription = navigation.contentDescription,
			action = {
				if (controller.popBackStack()) {
					// The back stack was popped internally
				} else {
					activity.onBackPressedDispatcher.onBackPressed()
				}
			},
		)
	}
	// Child screens fill this through setOnActionClick. The icon reads it at click time, so the
	// handler registered last is the one that runs.
	val (topBarAction, setTopBarAction) = remember { mutableStateOf<(() -> Unit)?>(null) }
	val topBarActionItem = routeUiState?.action?.let { action ->
		TopBarIcon(
			icon = action.icon,
			contentDescription = action.contentDescription,
			action = {
				topBarAction?.invoke()
			},
		)
	}
	
	LaunchedEffect(Unit) {
		mapViewModel.mapReady
			.asFlow()
			.collectLatest {
				// A null emission clears the saved bounds.
				initCameraUpdate.value = it?.cameraLatLngBounds
			}
	}
	val lifecycle = LocalLifecycleOwner.current.lifecycle
	// The observer stays registered while this lifecycle is in use. It is removed on dispose or
	// when the lifecycle changes.
	DisposableEffect(lifecycle) {
		lifecycle.addObserver(observer)
		onDispose {
			lifecycle.removeObserver(observer)
		}
	}
	
	// StateFlow starts at 0, so the map's bottom padding is first set to 0. Repeated equal values
	// are conflated and forwarded only once.
	val paddingState = remember {
		MutableStateFlow(0)
	}
	CompositionLocalProvider(LocalMapPadding provides paddingState) {
		LaunchedEffect(Unit) {
			paddingState.collectLatest {
				mapViewModel.setPaddingBottom(it)
			}
		}
		// The container is transparent so the map behind it shows through. WindowInsets(left =
		// 0.dp) leaves every inset at zero, so paddingValues contains only the top bar's space.
		Scaffold(
			modifier = Modifier
				.fillMaxSize()
				.ignoreNextModifiers(),
			topBar = {
				routeUiState?.let {
					RssTopBar(
						theme = Theme.RSS,
						title = it.titleResId,
						modifier = Modifier.setTestTag("itineraries:title_toolbar"),
						navigationIcon = topBarNavigation,
						actionIcon = topBarActionItem,
					)
				}
			},
			containerColor = Color.Transparent,
			contentWindowInsets = WindowInsets(left = 0.dp),
		) { paddingValues ->
			RouteNavigationGraph(
				navController = controller,
				modifier = Modifier.padding(paddingValues),
				savedBounds = initCameraUpdate.value,
				initialPoint = point,
				onItinerarySearchUpdate = {
					routeViewModel.processAction(
						RouteViewModel.UiAction.OnItinerarySearchUpdate(it)
					)
				},
				onItineraryChanged = {
					observer.drawItinerary(it)
				},
				onBoundsChanged = {
					observer.animateCameraToItineraryBounds(it)
				},
				setOnMapClick = setMapClick,
				setOnActionClick = setTopBarAction,
			)
		}
	}
}
