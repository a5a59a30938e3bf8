/*
 * Lists three accessibility levels, with UNKNOWN placed between IMPAIRED and NOT_ACCESSIBLE in
 * ordinal order, and exposes them through a cached EnumEntries list.
 */
package fr.galrotec.domain.itineraries.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AccessibilityLevel {
    IMPAIRED,
    UNKNOWN,
    NOT_ACCESSIBLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AccessibilityLevel> getEntries() {
        return $ENTRIES;
    }
}
