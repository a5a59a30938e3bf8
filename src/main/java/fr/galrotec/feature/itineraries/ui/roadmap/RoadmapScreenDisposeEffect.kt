/*
 * Sends the OnDispose action to the view model when Compose disposes the effect that returned this
 * result.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.compose.runtime.DisposableEffectResult
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel

internal class RoadmapScreenDisposeEffect(
    private val viewModel: RoadmapViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.processAction(RoadmapViewModel.UiAction.OnDispose)
    }
}
