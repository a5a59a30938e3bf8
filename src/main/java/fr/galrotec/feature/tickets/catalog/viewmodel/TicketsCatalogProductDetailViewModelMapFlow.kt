/*
 * Wraps the view model's UiState flow as a flow of screen models. It is cold, so nothing runs
 * until collect, and collecting it collects the upstream through the mapping collector.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

import fr.galrotec.feature.tickets.catalog.model.CatalogProductDetailsUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TicketsCatalogProductDetailViewModelMapFlow(
    private val flow: Flow<TicketsCatalogProductDetailViewModel.UiState>,
    private val viewModel: TicketsCatalogProductDetailViewModel
) : Flow<CatalogProductDetailsUiState> {
    override suspend fun collect(collector: FlowCollector<CatalogProductDetailsUiState>) {
        // Each call starts its own upstream collection with a fresh collector.
        flow.collect(TicketsCatalogProductDetailViewModelMapCollector(collector, viewModel))
    }
}
