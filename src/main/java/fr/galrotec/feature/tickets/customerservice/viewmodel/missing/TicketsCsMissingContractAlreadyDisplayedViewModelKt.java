/*
 * Declares two private file-level string constants with the values "yes" and "no".
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.missing;

import org.jetbrains.annotations.NotNull;

public final class TicketsCsMissingContractAlreadyDisplayedViewModelKt {
    @NotNull
    private static final String YES_VALUE = "yes";
    @NotNull
    private static final String NO_VALUE = "no";
}
