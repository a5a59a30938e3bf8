/*
 * Shows the map for the MapViewModel's current state, but only once location permissions are
 * granted, and draws the state's route through the given RouteOverlayBuilder. The state is
 * collected with lifecycle awareness. model.onResume is passed as the onResume handler for the
 * current lifecycle owner, so the model is told when the hosting screen resumes.
 */
package com.garlano.ui.common.map

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garlano.designsystem.common.lifecycle.DisposableEffectLifeCycleOwner
import com.garlano.designsystem.components.map.Map
import com.garlano.designsystem.components.map.RouteOverlayBuilder
import com.garlano.present.feature.map.MapViewModel
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun RssMap(
    modifier: Modifier,
    model: MapViewModel = koinViewModel(),
    builder: RouteOverlayBuilder = RouteOverlayBuilder.Default()
) {
    val state by model.state.collectAsStateWithLifecycle()
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    DisposableEffectLifeCycleOwner(
        lifecycleOwner,
        onResume = {
            model.onResume()
        },
    )

    // Without granted permissions this composable emits nothing, not even an empty placeholder.
    if (state.locationPermissionsGranted) {
        Map(
            mapUi = state,
            modifier = modifier.fillMaxSize(),
        ) {
            builder.route(state.route)
        }
    }
}
