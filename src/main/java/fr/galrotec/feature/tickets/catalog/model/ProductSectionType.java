/*
 * Lists the two price sections for catalog products, full price and reduced price, with a cached
 * entries list.
 */
package fr.galrotec.feature.tickets.catalog.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProductSectionType {
    FULL_PRICE,
    REDUCED_PRICE;

    /**
     * Built once from values(); getEntries returns this same list on every call.
     */
    private static final EnumEntries<ProductSectionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ProductSectionType> getEntries() {
        return $ENTRIES;
    }
}
