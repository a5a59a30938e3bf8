/*
 * Filters a boolean flow: each collect re-collects the source through NextStopsFilterCollector, so
 * only true values reach downstream.
 */
package fr.galrotec.feature.transit.details.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NextStopsFilterFlow(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NextStopsFilterCollector(collector))
    }
}
