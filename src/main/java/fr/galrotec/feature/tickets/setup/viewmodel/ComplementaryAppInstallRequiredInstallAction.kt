/*
 * Function object run when install is tapped: it records a click event chosen by agent type, then
 * sends an OpenPlayStore action carrying the agent's package name.
 */
package fr.galrotec.feature.tickets.setup.viewmodel

import fr.galrotec.domain.tickets.models.DematAgentInformationDomain
import fr.galrotec.domain.tickets.models.isHce

internal class ComplementaryAppInstallRequiredInstallAction(
    private val domain: DematAgentInformationDomain,
    private val model: TicketsSetupInitProcessViewModel,
) : () -> Unit {
    override fun invoke() {
        // Any agent that is not HCE gets the eSE event.
        if (domain.isHce()) {
            model.trackInstallServiceComplementaryAppInstallRequiredHceClickOnInstallEvent()
        } else {
            model.trackInstallServiceComplementaryAppInstallRequiredEseClickOnInstallEvent()
        }
        model.sendIntent(TicketsSetupInitProcessViewModel.UiAction.OpenPlayStore(domain.packageName))
    }
}
