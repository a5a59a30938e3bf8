/*
 * Start handler that sends InitProcess with the just-installed flag set to true.
 */
package fr.galrotec.feature.tickets.setup.viewmodel

internal class InitProcessStartAction(
    private val model: TicketsSetupInitProcessViewModel,
) : () -> Unit {
    override fun invoke() {
        model.sendIntent(TicketsSetupInitProcessViewModel.UiAction.InitProcess(true))
    }
}
