/*
 * Stop-or-dispose result for a lifecycle start/stop effect: when the lifecycle stops or the effect
 * leaves composition, it sends a cancel-jobs action to the route search view model.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import fr.galrotec.feature.itineraries.viewmodel.RouteSearchViewModel

private class CancelJobsOnStopEffect(
    private val scope: LifecycleStartStopEffectScope,
    private val model: RouteSearchViewModel,
) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        // Which jobs are cancelled is decided inside processAction.
        model.processAction(RouteSearchViewModel.UiAction.CancelActiveJobs)
    }
}
