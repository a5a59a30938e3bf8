/*
 * A no-argument callable that sends the InitData intent, which the action handler routes to
 * product initialisation.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

class InitDataIntentAction internal constructor(private val viewModel: TicketsCatalogProductDetailViewModel) : () -> Unit {
    fun dispatch() {
        viewModel.sendIntent(TicketsCatalogProductDetailViewModel.UiAction.InitData)
    }

    override fun invoke() {
        dispatch()
    }
}
