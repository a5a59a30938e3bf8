/*
 * Connects the reasons screen to its view model: it sends Init on entry, turns the one-off Exit
 * event into leaving the nav graph, and forwards reason taps and the send tap as intents.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.reasons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Route of the reasons screen: binds EndRidePictureReasonsScreen to its view model; leaves the
 * flow once the reason is sent.
 */
@Composable
fun EndRidePictureReasonsRoute(
    onExitNavGraph: () -> Unit,
    onNavigateBack: () -> Unit,
    model: EndRidePictureReasonsViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so Init is sent each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.sendIntent(EndRidePictureReasonsViewModel.UiAction.Init) }
    LaunchedEffect(Unit) {
        // The event flow has no replay, so only an Exit emitted while this collector runs reaches
        // it.
        model.uiEvent.collect {
            when (it) {
                EndRidePictureReasonsViewModel.UiEvent.Exit -> onExitNavGraph()
            }
        }
    }
    // This collection pauses while the lifecycle is below STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()
    EndRidePictureReasonsScreen(
        uiState = state,
        navigateBack = onNavigateBack,
        selectReason = { model.sendIntent(EndRidePictureReasonsViewModel.UiAction.SelectReason(it)) },
        sendReasons = { model.sendIntent(EndRidePictureReasonsViewModel.UiAction.SendReason) },
    )
}
