/*
 * Lists three sync states, SYNCED, DELETED and UPDATED, and exposes them as a Kotlin EnumEntries
 * list.
 */
package fr.galrotec.library.database.user.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SyncStatus {
    SYNCED(),
    DELETED(),
    UPDATED();

    /**
     * Built once at class load, so getEntries hands out one shared list instead of the fresh array
     * that each values() call returns.
     */
    private static final EnumEntries<SyncStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    SyncStatus() {
    }
    
    @NotNull
    public static EnumEntries<SyncStatus> getEntries() {
        return ENTRIES;
    }
}
