/*
 * Lists the kinds of micromobility zone and gives Kotlin callers a cached list of the constants.
 */
package fr.galrotec.domain.poi.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MicromobilityZoneType {
    SPEED_REDUCTION,
    NO_PARKING,
    PARKING,
    NO_PARKING_AND_SPEED_REDUCTION,
    NO_BUSINESS;

    /**
     * Built once from values(), so getEntries hands back the same list instead of a fresh array on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MicromobilityZoneType> getEntries() {
        return $ENTRIES;
    }
}
