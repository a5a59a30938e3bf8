/*
 * Creates a MapLibre MapView from Compose and turns its callback-based setup into coroutines.
 * rememberMapViewWithLifecycle builds the view once and forwards the lifecycle owner's events to
 * it. When the effect is disposed, it steps the view down through pause, stop and destroy, as far
 * as the owner's current state requires. awaitMap and awaitStyle suspend until the map and then
 * its style are ready. newComposition awaits the map and starts a child composition whose applier
 * holds that map and the given style, so the style has to be loaded before it is called.
 */
package com.garlano.designsystem.components.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import org.maplibre.android.MapLibre
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import kotlin.coroutines.resume

/**
 * One MapView for the composable's lifetime, driven by the owner's lifecycle events.
 */
@Composable
fun rememberMapViewWithLifecycle(): MapView {
    val context = LocalContext.current
    val mapView = remember {
        // MapLibre is initialised before the view is built, and both calls sit inside remember, so
        // they run once for the composable's lifetime.
        MapLibre.getInstance(context)
        // onCreate is called here rather than from the observer, whose else branch ignores
        // ON_CREATE; null means no saved state is passed in.
        MapView(context).apply { onCreate(null) }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect reruns when the owner or the view changes.
    DisposableEffect(lifecycleOwner, mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        }
        // addObserver replays events up to the owner's current state, so a view created while the
        // owner is resumed still gets ON_START and ON_RESUME.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Steps the view down to match the owner's state. RESUMED gets pause, stop and
            // destroy; STARTED gets stop and destroy; CREATED or INITIALIZED get only destroy.
            // DESTROYED gets nothing, because ON_DESTROY has already reached the observer.
            val state = lifecycleOwner.lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) mapView.onPause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) mapView.onStop()
            if (state != Lifecycle.State.DESTROYED) mapView.onDestroy()
        }
    }
    return mapView
}

/**
 * Suspends until getMapAsync calls back with the map.
 */
suspend fun MapView.awaitMap(): MapLibreMap = suspendCancellableCoroutine { continuation ->
    getMapAsync { map -> continuation.resume(map) }
}

/**
 * Loads the style from styleUrl and suspends until the loaded callback delivers the Style.
 */
suspend fun MapLibreMap.awaitStyle(styleUrl: String): Style = suspendCancellableCoroutine { continuation ->
    setStyle(Style.Builder().fromUri(styleUrl)) { style -> continuation.resume(style) }
}

/**
 * A child composition whose nodes are map layers and camera updates, applied to the map's style.
 */
suspend fun newComposition(
    mapView: MapView,
    parent: CompositionContext,
    style: Style,
    content: @Composable () -> Unit,
): Composition = Composition(MapApplier(mapView.awaitMap(), style), parent).apply {
    // setContent composes content at once against the MapApplier, so the map and style are in
    // place for the first nodes.
    setContent(content)
}
