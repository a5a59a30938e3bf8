/*
 * Lists the validity values a status can carry. The names are in mixed case, unlike
 * LogicalCardStatus, so any name-based mapping must match this spelling.
 */
package fr.galrotec.library.tickets.datasource.backup.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StatusValidity {
    Valid,
    Erasable,
    Repaid,
    Suspended,
    Obsolete,
    Uncommittable;

    /**
     * Same cached entries list as in LogicalCardStatus, built once when the class loads.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<StatusValidity> getEntries() {
        return $ENTRIES;
    }
}
