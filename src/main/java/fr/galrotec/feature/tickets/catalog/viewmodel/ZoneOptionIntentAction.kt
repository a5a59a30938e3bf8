/*
 * A callable that sends the intent asking the view model to prepare zone options for selection.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

class ZoneOptionIntentAction internal constructor(private val viewModel: TicketsCatalogProductDetailViewModel) : () -> Unit {
    fun dispatch() {
        viewModel.sendIntent(TicketsCatalogProductDetailViewModel.UiAction.UserRequestChangeZoneOption)
    }

    override fun invoke() {
        dispatch()
    }
}
