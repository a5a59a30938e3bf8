/*
 * Declares a single section icon type, so getEntries returns a cached EnumEntries list holding
 * just that one constant.
 */
package fr.galrotec.domain.itineraries.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SectionIconType {
    RATP_BLUE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SectionIconType> getEntries() {
        return $ENTRIES;
    }
}
