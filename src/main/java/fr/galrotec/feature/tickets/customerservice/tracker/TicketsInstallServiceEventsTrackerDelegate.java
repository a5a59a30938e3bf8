/*
 * Declares click-tracking callbacks for the install-service flow. Each complementary-app step has
 * separate Ese and Hce variants, and the quit and error dialogs have their own buttons. Every
 * method except the last takes no argument.
 */
package fr.galrotec.feature.tickets.customerservice.tracker;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;

import org.jetbrains.annotations.NotNull;

public interface TicketsInstallServiceEventsTrackerDelegate {
    void trackInstallServiceComplementaryAppInstallRequiredEseClickOnInstallEvent();

    void trackInstallServiceComplementaryAppInstallRequiredHceClickOnInstallEvent();

    void trackInstallServiceComplementaryAppInstalledEseClickOnContinueEvent();

    void trackInstallServiceComplementaryAppInstalledHceClickOnContinueEvent();

    void trackInstallServiceComplementaryAppUpdateRequiredEseClickOnUpdateEvent();

    void trackInstallServiceComplementaryAppUpdateRequiredHceClickOnUpdateEvent();

    void trackInstallServiceComplementaryAppUpdatedEseClickOnContinueEvent();

    void trackInstallServiceComplementaryAppUpdatedHceClickOnContinueEvent();

    /**
     * The quit-confirmation and error methods have no Ese or Hce split.
     */
    void trackInstallServiceConfirmationQuitClickOnCancelEvent();

    void trackInstallServiceConfirmationQuitClickOnQuitEvent();

    void trackInstallServiceGenericErrorClickOnQuitEvent();

    void trackInstallServiceGenericErrorClickOnRetryEvent();

    void trackInstallServiceInstallationErrorClickOnFinishEvent();

    void trackInstallServiceInstallationErrorClickOnRetryEvent();

    void trackInstallServiceSuccessfulClickOnFinishEvent(@NotNull SourceTypeDomain sourceTypeDomain);
}
