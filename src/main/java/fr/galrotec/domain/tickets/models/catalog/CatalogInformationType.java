/*
 * Enum with the single constant GENERAL; getEntries still returns a list, holding exactly that one
 * value.
 */
package fr.galrotec.domain.tickets.models.catalog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CatalogInformationType {
    GENERAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CatalogInformationType> getEntries() {
        return $ENTRIES;
    }
}
