/*
 * Function object binding a model and a SourceTypeDomain at construction, so every later invoke
 * passes that same domain to trackMissingContractSummaryRefundInProgressClickOnFinishEvent.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import fr.galrotec.domain.tickets.models.SourceTypeDomain

internal class RefundInProgressFinishClickAction(
    private val model: TicketsCsMissingContractsViewModel,
    private val domain: SourceTypeDomain
) : () -> Unit {
    override fun invoke() {
        model.trackMissingContractSummaryRefundInProgressClickOnFinishEvent(domain)
    }
}
