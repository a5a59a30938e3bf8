/*
 * Lists the three kinds of home bookmark; $ENTRIES wraps values() once, so getEntries returns the
 * same list on every call instead of a fresh array copy.
 */
package fr.galrotec.feature.home.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HomeBookmarkType {
    HOME,
    WORK,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<HomeBookmarkType> getEntries() {
        return $ENTRIES;
    }
}
