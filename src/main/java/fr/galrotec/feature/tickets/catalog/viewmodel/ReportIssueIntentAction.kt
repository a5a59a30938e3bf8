/*
 * A callable that sends a report-issue navigation intent carrying the URL fixed at construction;
 * the handler re-emits it as an event.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel

class ReportIssueIntentAction internal constructor(private val viewModel: TicketsCatalogProductDetailViewModel, private val url: String) : () -> Unit {
    fun dispatch() {
        viewModel.sendIntent(TicketsCatalogProductDetailViewModel.UiAction.NavigateToReportIssue(url))
    }

    override fun invoke() {
        dispatch()
    }
}
