/*
 * A callable that sends the zone-plan navigation intent, which the handler turns into a
 * NavigateToZonePlan event.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

class ZonePlanIntentAction internal constructor(private val viewModel: TicketsCatalogProductDetailViewModel) : () -> Unit {
    fun dispatch() {
        viewModel.sendIntent(TicketsCatalogProductDetailViewModel.UiAction.NavigateToZonePlan)
    }

    override fun invoke() {
        dispatch()
    }
}
