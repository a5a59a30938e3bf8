/*
 * Runs a route search between two fixed points after a suspending wait.
 */
package fr.galrotec.feature.route.search.viewmodel

import fr.galrotec.feature.route.search.ui.RouteSearchPoint

import kotlinx.coroutines.delay

/**
 * Lance la recherche après un délai
 */
internal class DelayedSearchExecution(
    private val delayMillis: Long,
    private val viewModel: RouteSearchViewModel,
    private val start: RouteSearchPoint,
    private val end: RouteSearchPoint
) {

    suspend operator fun invoke() {
        // Cancelling the calling coroutine during this wait means the search never runs.
        delay(delayMillis)
        viewModel.executeSearch(start, end)
    }
}
