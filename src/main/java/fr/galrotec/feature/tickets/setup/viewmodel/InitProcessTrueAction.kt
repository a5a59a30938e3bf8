/*
 * Sends InitProcess with hasComplementaryAppJustBeenInstalled set to true, the same action the
 * start handler sends.
 */
package fr.galrotec.feature.tickets.setup.viewmodel

internal class InitProcessTrueAction(
    private val model: TicketsSetupInitProcessViewModel,
) : () -> Unit {
    override fun invoke() {
        model.sendIntent(TicketsSetupInitProcessViewModel.UiAction.InitProcess(true))
    }
}
