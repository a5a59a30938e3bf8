/*
 * Declares the analytics hooks of the write-contract flow: two button events, one of them taking
 * the ticket source type, and two screen views.
 */
package fr.galrotec.feature.tickets.writecontract.tracker;

import fr.galrotec.domain.tickets.models.SourceTypeDomain;

import org.jetbrains.annotations.NotNull;

public interface TicketsWriteContractDelegate {
    void trackEventGoToFinalizeWritingPassLoadButton();

    void trackEventWritingDoneBackHomeButton(@NotNull
    SourceTypeDomain sourceType);

    void trackScreenGoToFinalizeWritingPass();

    void trackScreenWriteOnPassWriteInProgress();
}
