/*
 * Composes the home screen map. HomeMapView hosts a map fragment made by the provider repository,
 * and HomeMap links the view models around it. For as long as the composable is shown, its
 * lifecycle observers stay attached. Once the map reports ready, its camera bounds go to the home
 * view model and the padding is pushed to the map. Location updates move the camera, and the POI
 * config is set again on every resume.
 */
package fr.galrotec.feature.home.ui.map

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.feature.home.viewmodel.HomeViewModel
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.viewmodel.MapViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

@Suppress("ViewModelConstructorInComposable")
@Composable
internal fun HomeMap(
    mapProviderRepository: MapProviderRepository,
    paddingBottom: Int,
    homeViewModel: HomeViewModel,
    mapViewModel: MapViewModel = hiltViewModel(),
    mapPoisViewModel: MapPoisViewModel = hiltViewModel(),
    homeMapViewModel: HomeMapViewModel = hiltViewModel(),
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val state = lifecycle.currentStateFlow.collectAsStateWithLifecycle()
    // Nothing in this code changes this state, so each resume sets the default Filters config.
    val mapConfig = remember { mutableStateOf<MapPoisConfig>(MapPoisConfig.Filters()) }
    val statusBarsInsets = WindowInsets.statusBars
    val density = LocalDensity.current
    // Calculate the status bar top inset in pixels
    val statusBarTopPadding = statusBarsInsets.getTop(density) // Returns the top inset in pixels
    // Keyed on the three view models, so the same instance is passed to both addObserver and
    // removeObserver.
    val observer = remember(mapViewModel, mapPoisViewModel, homeMapViewModel) {
        HomeMapObserver(mapViewModel, mapPoisViewModel, homeMapViewModel)
    }
    HomeMapView(mapProviderRepository, mapViewModel)
    // Both observers are removed on disposal, or when the lifecycle changes, so they never outlive
    // this composable.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(observer)
        lifecycle.addObserver(mapPoisViewModel)
        onDispose {
            lifecycle.removeObserver(observer)
            lifecycle.removeObserver(mapPoisViewModel)
        }
    }
    // Every non-null ready value updates the bounding box, and collectLatest drops unfinished work
    // for an older value.
    LaunchedEffect(Unit) {
        // wait for the map controller to be defined
        mapViewModel.mapReady.asFlow().filterNotNull().collectLatest {
            homeViewModel.updateBoundingBox(it.cameraLatLngBounds)
        }
    }
    // Restarts when paddingBottom changes, and a value of zero or less applies nothing. The status
    // bar inset is read when this starts, so an inset change on its own does not apply it again.
    LaunchedEffect(paddingBottom) {
        if (paddingBottom > 0) {
            mapViewModel.mapReady.asFlow().filterNotNull().collectLatest {
                mapViewModel.setPaddingTop(statusBarTopPadding)
                mapViewModel.movePaddingBottom(paddingBottom)
            }
        }
    }
    LaunchedEffect(Unit) {
        homeMapViewModel.locationFlow.collect {
            mapViewModel.moveCamera(it)
        }
    }
    // Keyed on the lifecycle state, so this reruns on each transition, but only RESUMED applies
    // the config.
    LaunchedEffect(state.value) {
        if (state.value == Lifecycle.State.RESUMED) {
            mapPoisViewModel.setConfig(mapConfig.value)
        }
    }
}

@SuppressLint("RestrictedApi")
@Composable
private fun HomeMapView(
    mapProviderRepository: MapProviderRepository,
    mapViewModel: MapViewModel
) {
    val hostView = LocalView.current
    // The non-null assertion requires that the host view can reach a FragmentManager.
    val fragmentManager = remember(hostView) {
        FragmentManager.findFragmentManager(hostView)
    }!!
    // Remembered so that recompositions keep the same id, which the fragment lookup below depends
    // on.
    val containerId = remember { View.generateViewId() }
    val fragment = remember {
        mapProviderRepository.createMapFragment(mapViewModel)
    }
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            FragmentContainerView(context).apply { id = containerId }
        },
    ) {
        // The update block can run many times, and this check commits the fragment only while the
        // container is still empty.
        if (fragmentManager.findFragmentById(containerId) == null) {
            fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commit()
        }
    }
    DisposableEffect(fragment) {
        onDispose {
            // Committing after the state is saved throws IllegalStateException, so in that case
            // the fragment is not removed.
            if (!fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }
    }
}
