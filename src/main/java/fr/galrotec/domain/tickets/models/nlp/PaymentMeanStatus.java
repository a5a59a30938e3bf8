/*
 * Gives four payment mean statuses; getEntries returns them as a single list built at class load,
 * BLOCKED first and CANCELLED last.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentMeanStatus {
    BLOCKED,
    AWAITING_VALIDATION,
    VERIFIED,
    CANCELLED;

    private static final EnumEntries<PaymentMeanStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PaymentMeanStatus> getEntries() {
        return $ENTRIES;
    }
}
