/*
 * Names three kinds of route search option, TIME, MODE and LINE_STATION, and getEntries lists them
 * in declaration order.
 */
package fr.galrotec.feature.itineraries.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RouteSearchOptionType {
    TIME,
    MODE,
    LINE_STATION
    ;

    @NotNull
    public static EnumEntries<RouteSearchOptionType> getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
