/*
 * Names the two themes, RSS and IDFM, and exposes them as a list.
 */
package fr.galrotec.designcompose.theme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Theme {
    RSS,
    IDFM;

    /**
     * Built once when the class loads, so getEntries returns the same list on each call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Theme> getEntries() {
        return entries;
    }
}
