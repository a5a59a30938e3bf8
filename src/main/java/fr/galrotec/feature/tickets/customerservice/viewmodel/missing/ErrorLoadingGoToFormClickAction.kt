/*
 * Function object whose invoke forwards to the held model's
 * trackMissingContractSummaryErrorLoadingClickOnGoToFormEvent, taking and returning nothing.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

internal class ErrorLoadingGoToFormClickAction(
    private val model: TicketsCsMissingContractsViewModel
) : () -> Unit {
    override fun invoke() {
        model.trackMissingContractSummaryErrorLoadingClickOnGoToFormEvent()
    }
}
