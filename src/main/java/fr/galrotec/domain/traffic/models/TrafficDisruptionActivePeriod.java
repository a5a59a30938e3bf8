/*
 * Lists the periods a traffic disruption alert can belong to, declared in order from ONGOING to
 * NEXT_WEEK.
 */
package fr.galrotec.domain.traffic.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Define the periods the traffic disruption alert belongs to
 */
public enum TrafficDisruptionActivePeriod {
    ONGOING,
    TODAY,
    THIS_WEEK,
    NEXT_WEEK;

    /**
     * This list is built once at class load from values(), so getEntries returns the same list on
     * every call, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TrafficDisruptionActivePeriod> getEntries() {
        return $ENTRIES;
    }
}
