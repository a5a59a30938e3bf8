/*
 * Function object whose invoke calls the held model's
 * trackMissingContractSummaryUpToDatePhoneClickOnGoToDematEvent, with no arguments.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

internal class UpToDatePhoneGoToDematClickAction(
    private val model: TicketsCsMissingContractsViewModel
) : () -> Unit {
    override fun invoke() {
        model.trackMissingContractSummaryUpToDatePhoneClickOnGoToDematEvent()
    }
}
