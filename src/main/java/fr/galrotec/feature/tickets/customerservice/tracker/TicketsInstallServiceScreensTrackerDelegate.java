/*
 * Declares screen-tracking callbacks for the install-service flow, with Ese and Hce variants for
 * each complementary-app screen. Only the final success screen takes an argument.
 */
package fr.galrotec.feature.tickets.customerservice.tracker;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;

import org.jetbrains.annotations.NotNull;

public interface TicketsInstallServiceScreensTrackerDelegate {
    void trackInstallServiceCheckPhoneScreen();

    void trackInstallServiceComplementaryAppInstallationRequiredEseScreen();

    void trackInstallServiceComplementaryAppInstallationRequiredHceScreen();

    void trackInstallServiceComplementaryAppInstalledEseScreen();

    void trackInstallServiceComplementaryAppInstalledHceScreen();

    void trackInstallServiceComplementaryAppUpdateRequiredEseScreen();

    void trackInstallServiceComplementaryAppUpdateRequiredHceScreen();

    void trackInstallServiceComplementaryAppUpdatedEseScreen();

    void trackInstallServiceComplementaryAppUpdatedHceScreen();

    void trackInstallServiceConfirmationQuitDialogScreen();

    void trackInstallServiceGenericErrorScreen();

    void trackInstallServiceInProgressScreen();

    void trackInstallServiceInstallationErrorScreen();

    /**
     * Requires a non-null SourceTypeDomain, and no no-argument overload exists to fall back on.
     */
    void trackInstallServiceSuccessfullyInstalledScreen(@NotNull SourceTypeDomain sourceTypeDomain);
}
