/*
 * Continue-button handler for the updated companion app: it logs an HCE or eSE click event by
 * agent type, then sends ComplementaryAppSuccessfullyInstalled so the setup flow runs again.
 */
package fr.galrotec.feature.tickets.setup.viewmodel

import fr.galrotec.domain.tickets.models.DematAgentInformationDomain
import fr.galrotec.domain.tickets.models.isHce

internal class ComplementaryAppUpdatedContinueAction(
    private val domain: DematAgentInformationDomain,
    private val model: TicketsSetupInitProcessViewModel,
) : () -> Unit {
    override fun invoke() {
        // Any non-HCE agent is tracked as eSE.
        if (domain.isHce()) {
            model.trackInstallServiceComplementaryAppUpdatedHceClickOnContinueEvent()
        } else {
            model.trackInstallServiceComplementaryAppUpdatedEseClickOnContinueEvent()
        }
        model.sendIntent(TicketsSetupInitProcessViewModel.UiAction.ComplementaryAppSuccessfullyInstalled)
    }
}
