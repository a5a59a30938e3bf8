/*
 * Holds two private event-name strings, one ending in OK and one ending in KO.
 */
package fr.galrotec.feature.tickets.payment.tracker;

import org.jetbrains.annotations.NotNull;

public final class TicketsPaymentTrackerKt {
    @NotNull
    private static final String PURCHASE_OK_EVENT = "cm_purchase_OK";
    @NotNull
    private static final String PURCHASE_KO_EVENT = "cm_purchase_KO";
}
