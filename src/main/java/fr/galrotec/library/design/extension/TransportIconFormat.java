/*
 * Lists the two icon formats, AUTO and BIG_RECTANGLE, and exposes them as a Kotlin EnumEntries
 * list built once, through getEntries().
 */
package fr.galrotec.library.design.extension;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TransportIconFormat {
    AUTO,
    BIG_RECTANGLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TransportIconFormat> getEntries() {
        return $ENTRIES;
    }
}
