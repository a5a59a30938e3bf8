/*
 * Periods declared from shortest to longest, DAY, WEEK, MONTH, YEAR, so ordinal order follows
 * length; getEntries lists them.
 */
package fr.galrotec.domain.tickets.models.catalog;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OfferPeriod {
    DAY,
    WEEK,
    MONTH,
    YEAR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<OfferPeriod> getEntries() {
        return $ENTRIES;
    }
}
