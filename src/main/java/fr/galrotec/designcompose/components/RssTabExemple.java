/*
 * Names three tab positions. getEntries returns them as an immutable list in declaration order,
 * built once from values().
 */
package fr.galrotec.designcompose.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RssTabExemple {
    LEFT,
    MIDDLE,
    RIGHT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RssTabExemple> getEntries() {
        return $ENTRIES;
    }
}
