/*
 * Holds private constants for the write-contract view model: a loading screen name, 5 maximum
 * attempts and a retry delay of 11.
 */
package fr.galrotec.feature.tickets.writecontract.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class TicketsWriteContractViewModelKt {
    @NotNull
    private static final String LOADING_SCREEN_NAME = "cm_loading_screen";
    private static final int MAX_ATTEMPTS = 5;
    private static final int RETRY_DELAY = 11;
}
