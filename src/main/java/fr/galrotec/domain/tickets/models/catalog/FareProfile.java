/*
 * Two fare profiles, NORMAL and REDUCED; getEntries returns both, NORMAL first, from a list cached
 * at class load.
 */
package fr.galrotec.domain.tickets.models.catalog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FareProfile {
    NORMAL,
    REDUCED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FareProfile> getEntries() {
        return $ENTRIES;
    }
}
