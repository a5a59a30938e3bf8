package fr.galrotec.domain.traffic.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Define the type of icon to display for each traffic situation
 */
public enum TrafficSituationIconType {
    CRITICAL,
    WARNING,
    NOTICE,
    UPCOMING_WORK,
    ONGOING_WORK;

    /**
     * Built once from values(), so getEntries returns the same list on every call, in declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TrafficSituationIconType> getEntries() {
        return $ENTRIES;
    }
}
