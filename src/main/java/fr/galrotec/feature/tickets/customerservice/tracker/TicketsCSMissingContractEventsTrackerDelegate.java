/*
 * Declares the click-tracking callbacks for the missing-contract flow, one method per tracked
 * click. Methods take either no argument, a TicketsCsEventsTracker.Response, or a nullable
 * SourceTypeDomain, sometimes together with an id or a validity flag. Because most sources are
 * marked nullable, implementations must handle a null source without failing.
 */
package fr.galrotec.feature.tickets.customerservice.tracker;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TicketsCSMissingContractEventsTrackerDelegate {
    /**
     * Both methods that take a Response require a non-null value of the type nested in
     * TicketsCsEventsTracker, not one declared in this interface.
     */
    void trackMissingContractAlreadyDisplayedClickOnContinueEvent(@NotNull TicketsCsEventsTracker.Response response);

    void trackMissingContractChangePhoneSimClickOnVerifyEvent(@NotNull TicketsCsEventsTracker.Response response);

    void trackMissingContractComplementaryAppClickOnInstallEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractHistoryClickOnNoneEvent();

    /**
     * The selected id is required, while the source may be null, so a selection can be tracked
     * even when its origin is unknown.
     */
    void trackMissingContractHistoryClickOnSelectEvent(@NotNull String selectedId, @Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractHistoryEmptyClickOnContinueEvent();

    void trackMissingContractHistoryErrorClickOnGoToManualInputEvent();

    void trackMissingContractHistoryErrorClickOnRetryEvent();

    void trackMissingContractHomeClickOnGoToHistoryEvent();

    /**
     * isValid is a primitive boolean, so it always carries true or false. Only the source argument
     * is optional.
     */
    void trackMissingContractManualInputClickOnValidIdEvent(boolean isValid, @Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryBoughtOnAnotherDeviceClickOnFinishEvent();

    void trackMissingContractSummaryBoughtOnPassClickOnGoToSectionEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryContractLoadedAnotherPhoneClickOnFinishEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryContractsLostClickOnFinishEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryContractsOnComplementaryAppClickOnFinishEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    /**
     * Unlike most of the summary methods around it, this one and a few others take no source at
     * all.
     */
    void trackMissingContractSummaryErrorLoadingClickOnGoToFormEvent();

    void trackMissingContractSummaryIncompatibleHceClickOnFinishEvent();

    void trackMissingContractSummaryIncompatibleSimClickOnFinishEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryInvalidClickOnFinishEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryLoadInProgressClickOnFinishEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryLoadedOnPassClickOnFinishEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryLoadingErrorClickOnCloseEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryNotLoadedWithRefundClickOnFinishEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryRefundInProgressClickOnFinishEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryRefundedClickOnFinishEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    /**
     * The two go-to-demat methods that follow take no argument, while this finish method still
     * passes a nullable source.
     */
    void trackMissingContractSummaryUpToDatePhoneAndContractAvailableClickOnFinishEvent(@Nullable SourceTypeDomain sourceTypeDomain);

    void trackMissingContractSummaryUpToDatePhoneClickOnGoToDematEvent();

    void trackMissingContractSummaryUpToDatePhoneOrReceiptSentClickOnGoToDematEvent();
}
