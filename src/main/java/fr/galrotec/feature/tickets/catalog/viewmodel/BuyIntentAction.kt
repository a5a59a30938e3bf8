/*
 * A no-argument callable that, when invoked, sends the UserBuyClicked intent to the view model.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

class BuyIntentAction internal constructor(private val viewModel: TicketsCatalogProductDetailViewModel) : () -> Unit {
    fun dispatch() {
        viewModel.sendIntent(TicketsCatalogProductDetailViewModel.UiAction.UserBuyClicked)
    }

    override fun invoke() {
        dispatch()
    }
}
