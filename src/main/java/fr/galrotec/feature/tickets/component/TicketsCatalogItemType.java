/*
 * Marks a catalog entry as either a category or a product; getEntries returns both constants from
 * a list built once.
 */
package fr.galrotec.feature.tickets.component;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TicketsCatalogItemType {
    CATEGORY,
    PRODUCT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TicketsCatalogItemType> getEntries() {
        return $ENTRIES;
    }
}
