/*
 * Function object that logs the install-required click event for the agent's variant, then sends
 * an OpenPlayStore action with the agent's package name to the view model.
 */
package fr.galrotec.feature.tickets.setup.viewmodel

import fr.galrotec.domain.tickets.models.DematAgentInformationDomain
import fr.galrotec.domain.tickets.models.isHce

internal class ComplementaryAppInstallRequiredOpenStoreAction(
    private val domain: DematAgentInformationDomain,
    private val model: TicketsSetupInitProcessViewModel,
) : () -> Unit {
    override fun invoke() {
        if (domain.isHce()) {
            model.trackInstallServiceComplementaryAppInstallRequiredHceClickOnInstallEvent()
        } else {
            model.trackInstallServiceComplementaryAppInstallRequiredEseClickOnInstallEvent()
        }
        // The package name is passed on unchanged into the OpenPlayStore UI event emitted by the
        // action handler.
        model.sendIntent(TicketsSetupInitProcessViewModel.UiAction.OpenPlayStore(domain.packageName))
    }
}
