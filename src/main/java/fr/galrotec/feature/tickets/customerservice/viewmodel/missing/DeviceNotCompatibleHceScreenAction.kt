/*
 * Function object that, when invoked, calls
 * trackMissingContractSummaryDeviceNotCompatibleHceScreen on the model it holds.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing

internal class DeviceNotCompatibleHceScreenAction(
    private val model: TicketsCsMissingContractsViewModel
) : () -> Unit {
    override fun invoke() {
        model.trackMissingContractSummaryDeviceNotCompatibleHceScreen()
    }
}
