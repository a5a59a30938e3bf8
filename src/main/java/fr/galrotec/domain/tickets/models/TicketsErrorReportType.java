/*
 * Seven error report kinds: GENERIC, incompatible phone or pass, read failure, read timeout, and
 * charging failure on phone or pass.
 */
package fr.galrotec.domain.tickets.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TicketsErrorReportType {
    GENERIC,
    NOT_COMPATIBLE_PHONE,
    NOT_COMPATIBLE_PASS,
    IMPOSSIBLE_TO_READ,
    /**
     * A separate constant from IMPOSSIBLE_TO_READ, so callers can tell a timeout apart from other
     * read failures.
     */
    IMPOSSIBLE_TO_READ_TIMEOUT,
    IMPOSSIBLE_TO_CHARGE_PHONE,
    IMPOSSIBLE_TO_CHARGE_PASS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TicketsErrorReportType> getEntries() {
        return $ENTRIES;
    }
}
