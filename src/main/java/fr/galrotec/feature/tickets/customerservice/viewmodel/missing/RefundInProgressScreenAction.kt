/*
 * Function object that captures a SourceTypeDomain once and hands it to the model's
 * trackMissingContractSummaryRefundInProgressScreen on every invoke.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

import fr.galrotec.domain.tickets.models.SourceTypeDomain

internal class RefundInProgressScreenAction(
    private val model: TicketsCsMissingContractsViewModel,
    private val domain: SourceTypeDomain
) : () -> Unit {
    override fun invoke() {
        model.trackMissingContractSummaryRefundInProgressScreen(domain)
    }
}
