/*
 * Sends one Unit to the wrapped collector each time it is invoked.
 */
package fr.galrotec.feature.itineraries.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class RouteSearchUnitEmitter(
    private val collector: FlowCollector<Unit>,
) {
    suspend operator fun invoke() {
        collector.emit(Unit)
    }
}
