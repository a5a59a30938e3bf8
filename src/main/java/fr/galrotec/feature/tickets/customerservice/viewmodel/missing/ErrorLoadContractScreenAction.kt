/*
 * Function object that, on invoke, calls the held model's
 * trackMissingContractSummaryErrorLoadContractScreen method.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

internal class ErrorLoadContractScreenAction(
    private val model: TicketsCsMissingContractsViewModel
) : () -> Unit {
    override fun invoke() {
        model.trackMissingContractSummaryErrorLoadContractScreen()
    }
}
