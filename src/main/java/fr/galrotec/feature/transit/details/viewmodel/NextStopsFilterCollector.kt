/*
 * Forwards only true values to the wrapped collector and silently drops every false one.
 */
package fr.galrotec.feature.transit.details.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class NextStopsFilterCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
