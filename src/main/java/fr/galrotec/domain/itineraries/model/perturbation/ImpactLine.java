/*
 * Enumerates eight line-impact kinds, covering closures, slowed or stopped traffic and
 * INFORMATION, with UNKNOWN declared last. getEntries returns them in that declared order from a
 * list cached when the class loads.
 */
package fr.galrotec.domain.itineraries.model.perturbation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("SpellCheckingInspection")
public enum ImpactLine {
    ACCESS_CLOSED,
    INFORMATION,
    TRAFFIC_SLOW,
    PATH_CLOSED,
    STATION_CLOSED,
    TRAFFIC_STOPPED,
    CONNECTION_CLOSED,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ImpactLine> getEntries() {
        return $ENTRIES;
    }
}
