/*
 * Refreshes next stops for each inputs value; collectLatest cancels an unfinished refresh when
 * newer inputs arrive.
 */
package fr.galrotec.feature.itineraries.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class NextStopsObserver(
    private val viewModel: RouteSearchViewModel,
) {
    suspend fun run() {
        viewModel._nextStopInputs.collectLatest { inputs ->
            viewModel.refreshNextStops(inputs)
        }
    }
}
