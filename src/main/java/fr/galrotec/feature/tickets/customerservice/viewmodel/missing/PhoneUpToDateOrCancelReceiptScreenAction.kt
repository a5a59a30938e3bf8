/*
 * No-argument function object; each invoke calls
 * trackMissingContractSummaryPhoneUpToDateOrCancelPaymentReceiptScreen on the model passed at
 * construction.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

internal class PhoneUpToDateOrCancelReceiptScreenAction(
    private val model: TicketsCsMissingContractsViewModel
) : () -> Unit {
    override fun invoke() {
        model.trackMissingContractSummaryPhoneUpToDateOrCancelPaymentReceiptScreen()
    }
}
