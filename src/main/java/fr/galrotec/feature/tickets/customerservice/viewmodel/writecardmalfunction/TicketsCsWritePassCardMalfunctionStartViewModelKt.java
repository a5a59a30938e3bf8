/*
 * Holds private constant answer strings for yes and no, with no methods or instances.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.writecardmalfunction;

import org.jetbrains.annotations.NotNull;

public final class TicketsCsWritePassCardMalfunctionStartViewModelKt {
   @NotNull
   private static final String YES_ANSWER = "YES";
   @NotNull
   private static final String NO_ANSWER = "NO";
}
