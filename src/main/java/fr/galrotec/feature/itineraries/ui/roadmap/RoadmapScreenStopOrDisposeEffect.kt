/*
 * Sends CancelNextStopsRefresh to the view model when the lifecycle stops, or when the effect is
 * disposed before a stop.
 */
package fr.galrotec.feature.itineraries.ui.roadmap

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import fr.galrotec.feature.itineraries.viewmodel.RoadmapViewModel

internal class RoadmapScreenStopOrDisposeEffect(
    private val scope: LifecycleStartStopEffectScope,
    private val viewModel: RoadmapViewModel,
) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        viewModel.processAction(RoadmapViewModel.UiAction.CancelNextStopsRefresh)
    }
}
