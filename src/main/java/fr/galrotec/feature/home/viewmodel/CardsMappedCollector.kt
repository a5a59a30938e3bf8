/*
 * Wraps each raw list from an upstream flow in a Cards stream event and passes it straight to the
 * downstream collector.
 */
package fr.galrotec.feature.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class CardsMappedCollector(private val collector: FlowCollector<HomeViewModel.HomeCardsStreamEvent.Cards>) : FlowCollector<List<*>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: List<*>) {
        // Each upstream list yields exactly one Cards event, in arrival order.
        collector.emit(HomeViewModel.HomeCardsStreamEvent.Cards(value as List<Nothing>))
    }
}
