/*
 * Function object that, on invoke, calls the held model's
 * trackMissingContractSummaryPhoneUpToDateScreen method.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

internal class PhoneUpToDateScreenAction(
    private val model: TicketsCsMissingContractsViewModel
) : () -> Unit {
    override fun invoke() {
        model.trackMissingContractSummaryPhoneUpToDateScreen()
    }
}
