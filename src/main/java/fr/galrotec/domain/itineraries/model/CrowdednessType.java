/*
 * Enumerates the crowdedness kinds REAL_TIME, PREDICTION and AVERAGE, and getEntries returns the
 * same cached EnumEntries list on every call.
 */
package fr.galrotec.domain.itineraries.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CrowdednessType {
    REAL_TIME,
    PREDICTION,
    AVERAGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CrowdednessType> getEntries() {
        return $ENTRIES;
    }
}
