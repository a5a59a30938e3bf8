/*
 * Declares one callback per missing-contract screen to be tracked. Only summary-screen methods
 * take an argument, and that argument is always a SourceTypeDomain marked nullable. Error, input,
 * history and home screens take nothing. Implementations must therefore accept a null source on
 * every method that has one.
 */
package fr.galrotec.feature.tickets.customerservice.tracker;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;

import org.jetbrains.annotations.Nullable;

public interface TicketsCsMissingContractScreensTrackerDelegate {
    void trackMissingContractAlreadyDisplayedErrorDialogScreen();

    void trackMissingContractAlreadyDisplayedScreen();

    void trackMissingContractChangePhoneSimScreen();

    void trackMissingContractHistoryEmptyListScreen();

    void trackMissingContractHistoryErrorScreen();

    void trackMissingContractHistoryListScreen();

    void trackMissingContractHomeScreen();

    void trackMissingContractManualInputScreen();

    void trackMissingContractManualInputValidateErrorScreen();

    void trackMissingContractNeedInstallComplementaryAppScreen();

    /**
     * This summary method and the few like it take no source, even though most summary methods do.
     */
    void trackMissingContractSummaryBoughtOnPassScreen();

    /**
     * The HCE incompatibility screen takes no argument, while its SIM counterpart below requires a
     * source parameter that may be null.
     */
    void trackMissingContractSummaryDeviceNotCompatibleHceScreen();

    /**
     * Callers may pass null when the source is unknown, as on every other source-taking method
     * here.
     */
    void trackMissingContractSummaryDeviceNotCompatibleSimScreen(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryErrorLoadContractScreen();

    void trackMissingContractSummaryLoadContractInProgressScreen(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryNotLoadedWithRefundScreen(@Nullable SourceTypeDomain sourceTypeDomain);

    /**
     * Neither phone-up-to-date variant carries a source.
     */
    void trackMissingContractSummaryPhoneUpToDateOrCancelPaymentReceiptScreen();

    void trackMissingContractSummaryPhoneUpToDateScreen();

    void trackMissingContractSummaryRefundInProgressScreen(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryRefundedScreen(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryTitlesBoughtOnOtherPhoneSimScreen(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryTitlesLoadedOnOtherPhoneSimScreen(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryTitlesPassLoadedOnComplementaryAppScreen(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryTitlesPassLoadedOnPassScreen(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryTitlesUnrecoverableScreen(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryTitlesUpToDateAndLoadedOnThisDeviceScreen(@Nullable SourceTypeDomain sourceTypeDomain);

    /**
     * Like the other summary methods that take a source, this one accepts null.
     */
    void trackMissingContractSummaryValidityEndScreen(@Nullable SourceTypeDomain sourceTypeDomain);
}
