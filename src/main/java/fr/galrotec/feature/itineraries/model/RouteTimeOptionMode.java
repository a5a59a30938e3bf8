/*
 * Tells whether a chosen time is a departure or an arrival; getEntries lists both, DEPARTURE
 * first.
 */
package fr.galrotec.feature.itineraries.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RouteTimeOptionMode {
    DEPARTURE,
    ARRIVAL
    ;

    @NotNull
    public static EnumEntries<RouteTimeOptionMode> getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
