/*
 * Finish-button handler that logs a success click tagged with the agent's type, then sends
 * ComplementaryAppSuccessfullyInstalled, which the action handler maps to rerunning the setup
 * flow.
 */
package fr.galrotec.feature.tickets.setup.viewmodel

import fr.galrotec.domain.tickets.models.DematAgentInformationDomain

internal class ComplementaryAppInstalledFinishAction(
    private val model: TicketsSetupInitProcessViewModel,
    private val domain: DematAgentInformationDomain,
) : () -> Unit {
    override fun invoke() {
        model.trackInstallServiceSuccessfulClickOnFinishEvent(domain.type)
        model.sendIntent(TicketsSetupInitProcessViewModel.UiAction.ComplementaryAppSuccessfullyInstalled)
    }
}
