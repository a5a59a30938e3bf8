/*
 * Enumerates ten detailed information states, ending with OTHER.
 */
package fr.galrotec.feature.tickets.component;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DetailedInformationType {
    ACTIVE,
    ACTIVE_SOON,
    AWAITING,
    CURRENT,
    BLOCKED,
    SUSPENDED,
    NOT_ASSOCIATED,
    CANCELLED,
    DISCONNECTED,
    OTHER;

    /**
     * Cached once from values(); getEntries returns this same list each time, in declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DetailedInformationType> getEntries() {
        return $ENTRIES;
    }
}
