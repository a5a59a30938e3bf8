/*
 * Enumerates the backup states a logical card can report, from personalized through backed up to
 * restored.
 */
package fr.galrotec.library.tickets.datasource.backup.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LogicalCardStatus {
    PERSONALIZED,
    REBUILT,
    BACKUP_IN_PROGRESS,
    BACKED_UP,
    RESTORED;

    /**
     * Read-only list of the constants, built once from values(), so getEntries does not copy the
     * array on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LogicalCardStatus> getEntries() {
        return $ENTRIES;
    }
}
