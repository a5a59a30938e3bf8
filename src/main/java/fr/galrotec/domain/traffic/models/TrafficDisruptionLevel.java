/*
 * Lists the disruption levels of a line, from NORMAL to HIGH.
 */
package fr.galrotec.domain.traffic.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Define the level of disruption of the line
 */
public enum TrafficDisruptionLevel {
    NORMAL,
    LOW,
    MEDIUM,
    HIGH;

    /**
     * This list is built once from values(); because it keeps declaration order, ordinal and
     * compareTo run NORMAL, LOW, MEDIUM, HIGH.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TrafficDisruptionLevel> getEntries() {
        return $ENTRIES;
    }
}
