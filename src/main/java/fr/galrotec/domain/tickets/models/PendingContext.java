/*
 * Four constants, DELIVER, REFUND, BACKUP and OTHER; getEntries returns them as a list in that
 * declaration order.
 */
package fr.galrotec.domain.tickets.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PendingContext {
    DELIVER,
    REFUND,
    BACKUP,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PendingContext> getEntries() {
        return $ENTRIES;
    }
}
