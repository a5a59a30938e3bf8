/*
 * Four categories, TICKETS, PASS, AWAITING_ACTIVATION and NLPLUS; getEntries returns them as a
 * list built once at class load.
 */
package fr.galrotec.domain.tickets.models.catalog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CategoryType {
    TICKETS,
    PASS,
    AWAITING_ACTIVATION,
    NLPLUS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CategoryType> getEntries() {
        return $ENTRIES;
    }
}
