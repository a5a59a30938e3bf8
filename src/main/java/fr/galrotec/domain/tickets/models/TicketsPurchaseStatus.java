/*
 * Five purchase states: delivered, pending operation, pending refund, refunded, and UNCERTAIN;
 * getEntries lists them in this order.
 */
package fr.galrotec.domain.tickets.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TicketsPurchaseStatus {
    DELIVERED,
    PENDING_OPERATION,
    PENDING_REFUND,
    REFUND,
    UNCERTAIN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TicketsPurchaseStatus> getEntries() {
        return $ENTRIES;
    }
}
