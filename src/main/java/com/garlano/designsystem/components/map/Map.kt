/*
 * Hosts a MapLibre map inside Compose and runs a second composition tied to that map for map-bound
 * content. Map remembers the view, a location engine and a camera state, and a launched effect
 * waits for the map and its style. It then sets up location, UI settings and the starting camera,
 * and builds the child composition around MapLayers. Later camera values reach MapCameraNode
 * through the shared mutable state, and the child composition lives until that effect is
 * cancelled.
 */
package com.garlano.designsystem.components.map

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.garlano.designsystem.components.map.camera.toCameraPosition
import com.garlano.designsystem.components.map.nodes.MapCameraNode
import com.garlano.designsystemmodels.components.map.MapUiModel
import com.garlano.designsystemmodels.components.map.camera.CameraUi
import kotlinx.coroutines.awaitCancellation
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView

/** Renders a MapLibre map with a location component and an optional content slot. */
@Composable
fun Map(
    mapUi: MapUiModel,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null
) {
    val engine = remember { StaticLocationEngine() }
    val mapView = rememberMapViewWithLifecycle()
    val engineState = rememberUpdatedState(engine)
    // Plain remember keeps one MutableState object, so the child composition holding it sees each
    // camera written by the effect below.
    val cameraState = remember { mutableStateOf(mapUi.camera) }
    val contentState = rememberUpdatedState(content)
    val compositionContext = rememberCompositionContext()

    // The factory returns the already remembered view, so the same MapView survives recomposition
    // and the context goes unused.
    AndroidView(factory = { createMapView(mapView, it) }, modifier = modifier)
    LaunchedEffect(mapUi.camera) {
        cameraState.value = mapUi.camera
    }
    LaunchedEffect(mapUi.location) {
        engine.lastLocation = mapUi.location?.toAndroidLocation()
    }
    // A style URL change cancels this block, so the finally disposes the old composition before a
    // new one is built.
    LaunchedEffect(Unit, mapUi.mapStyleUrl) {
        val map = mapView.awaitMap()
        val style = map.awaitStyle(mapUi.mapStyleUrl)
        initializeLocationComponent(mapView, map, readEngine(engineState))
        map.configureUiSettings()
        mapUi.camera?.let { camera ->
            camera.toCameraPosition(map)?.let(map::setCameraPosition)
        }
        // Content is read through contentState inside the child composition, so a newer lambda
        // shows up without rebuilding it.
        val composition = newComposition(mapView, compositionContext, style) {
            MapLayers(cameraState = cameraState, contentState = contentState)
        }
        try {
            // Suspends until cancelled, keeping the composition alive.
            awaitCancellation()
        } finally {
            composition.dispose()
        }
    }
}

private fun readEngine(state: State<StaticLocationEngine>): StaticLocationEngine = state.value

private fun readContent(state: State<(@androidx.compose.runtime.Composable () -> Unit)?>):
        (@androidx.compose.runtime.Composable () -> Unit)? = state.value

private fun createMapView(mapView: MapView, context: Context): MapView = mapView

private fun MapLibreMap.configureUiSettings() {
    // The compass, attribution and logo are all hidden.
    uiSettings.isCompassEnabled = false
    uiSettings.isAttributionEnabled = false
    uiSettings.isLogoEnabled = false
}

@androidx.compose.runtime.Composable
private fun MapLayers(
    cameraState: MutableState<CameraUi?>,
    contentState: State<(@Composable () -> Unit)?>
) {
    CompositionLocalProvider {
        MapCameraContent(cameraState = cameraState, contentState = contentState)
    }
}

@androidx.compose.runtime.Composable
private fun MapCameraContent(
    cameraState: MutableState<CameraUi?>,
    contentState: State<(@Composable () -> Unit)?>
) {
    MapCameraNode(cameraState)
    readContent(contentState)?.invoke()
}
