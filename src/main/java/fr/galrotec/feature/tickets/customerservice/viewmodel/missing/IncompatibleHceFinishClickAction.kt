/*
 * Function object whose invoke forwards to the held model's
 * trackMissingContractSummaryIncompatibleHceClickOnFinishEvent, taking and returning nothing.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

internal class IncompatibleHceFinishClickAction(
    private val model: TicketsCsMissingContractsViewModel
) : () -> Unit {
    override fun invoke() {
        model.trackMissingContractSummaryIncompatibleHceClickOnFinishEvent()
    }
}
