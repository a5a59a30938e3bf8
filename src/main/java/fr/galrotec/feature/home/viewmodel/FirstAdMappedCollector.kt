/*
 * Wraps every loaded ad from the first ad flow in an Ad stream event and forwards it unchanged,
 * one event per ad.
 */
package fr.galrotec.feature.home.viewmodel

import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class FirstAdMappedCollector(private val collector: FlowCollector<HomeViewModel.HomeCardsStreamEvent.Ad>) : FlowCollector<AdLoadedUiModel> {
    override suspend fun emit(value: AdLoadedUiModel) {
        collector.emit(HomeViewModel.HomeCardsStreamEvent.Ad(value))
    }
}
