/*
 * Holds one private constant: a delay of 400 milliseconds.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction;

public final class TicketsCsWriteCardMalfunctionReadingFragmentKt {
    private static final long delayMillis = 400L;
}
