/*
 * Maps each product category constant to the lowercase text name it carries, and keeps a cached
 * list of all five constants for callers that need to walk them.
 */
package fr.galrotec.library.tickets.data.contract.mappers;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RemoteTicketCatalogProductCategoryStringType {
    UNIT("unit"),
    PARIS_VISIT("paris_visit"),
    SUBSCRIPTION("subscription"),
    CONTRACT("contract"),
    SPECIAL("special");

    /**
     * Built once from values() in declaration order (UNIT first, SPECIAL last), so iterating it
     * avoids the new array that each values() call returns.
     */
    private static final EnumEntries<RemoteTicketCatalogProductCategoryStringType> $ENTRIES =
            EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String productCategoryName;

    RemoteTicketCatalogProductCategoryStringType(String name) {
        this.productCategoryName = name;
    }

    @NotNull
    public static EnumEntries<RemoteTicketCatalogProductCategoryStringType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getProductCategoryName() {
        return productCategoryName;
    }
}
