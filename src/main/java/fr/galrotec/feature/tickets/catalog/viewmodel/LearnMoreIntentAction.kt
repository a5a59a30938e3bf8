/*
 * A callable that sends a learn-more navigation intent carrying the URL fixed at construction; the
 * handler re-emits it as an event.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

class LearnMoreIntentAction internal constructor(private val viewModel: TicketsCatalogProductDetailViewModel, private val url: String) : () -> Unit {
    fun dispatch() {
        viewModel.sendIntent(TicketsCatalogProductDetailViewModel.UiAction.NavigateToLearnMore(url))
    }

    override fun invoke() {
        dispatch()
    }
}
