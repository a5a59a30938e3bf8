/*
 * Lists the quantity choices for a product: one, four, ten, or any other amount.
 */
package fr.galrotec.feature.tickets.catalog.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum QtyType {
    ONE,
    FOUR,
    TEN,
    OTHER;

    /**
     * Built once from values(); getEntries returns this same list on every call.
     */
    private static final EnumEntries<QtyType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<QtyType> getEntries() {
        return $ENTRIES;
    }
}
