/*
 * Lists four payment failure kinds: one tied to asking for payment and three tied to confirming
 * it, told apart by their NO_RETRY and MAX_RETRIES suffixes.
 */
package fr.galrotec.feature.tickets.payment.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TicketsPaymentErrorStatus {
    ASK_PAYMENT_ERROR,
    CONFIRM_PAYMENT_ERROR,
    CONFIRM_PAYMENT_ERROR_NO_RETRY,
    CONFIRM_PAYMENT_ERROR_MAX_RETRIES;

    /**
     * Built once from values(), so getEntries() returns the same list object on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TicketsPaymentErrorStatus> getEntries() {
        return $ENTRIES;
    }
}
