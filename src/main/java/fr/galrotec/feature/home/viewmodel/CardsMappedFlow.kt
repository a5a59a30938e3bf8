/*
 * Adapts a flow of untyped lists into a flow of Cards events; nothing upstream runs until this
 * flow is collected.
 */
package fr.galrotec.feature.home.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CardsMappedFlow(private val flow: Flow<List<*>>) : Flow<HomeViewModel.HomeCardsStreamEvent.Cards> {
    override suspend fun collect(collector: FlowCollector<HomeViewModel.HomeCardsStreamEvent.Cards>) {
        flow.collect(CardsMappedCollector(collector))
    }
}
