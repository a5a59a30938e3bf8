/*
 * Exposes the second ad flow as a flow of Ad events by collecting the source through
 * SecondAdMappedCollector, so nothing runs until it is collected.
 */
package fr.galrotec.feature.home.viewmodel

import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecondAdMappedFlow(private val flow: Flow<AdLoadedUiModel>) : Flow<HomeViewModel.HomeCardsStreamEvent.Ad> {
    override suspend fun collect(collector: FlowCollector<HomeViewModel.HomeCardsStreamEvent.Ad>) {
        flow.collect(SecondAdMappedCollector(collector))
    }
}
