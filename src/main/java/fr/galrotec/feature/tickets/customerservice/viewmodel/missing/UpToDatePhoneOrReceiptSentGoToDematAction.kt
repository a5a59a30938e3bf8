/*
 * Function object; each invoke calls
 * trackMissingContractSummaryUpToDatePhoneOrReceiptSentClickOnGoToDematEvent on the model given at
 * construction.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

internal class UpToDatePhoneOrReceiptSentGoToDematAction(
    private val model: TicketsCsMissingContractsViewModel
) : () -> Unit {
    override fun invoke() {
        model.trackMissingContractSummaryUpToDatePhoneOrReceiptSentClickOnGoToDematEvent()
    }
}
