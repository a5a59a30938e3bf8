/*
 * Lists route filters, each with a default on/off state: ACCESSIBILITY starts off and every
 * TRANSPORT_ constant starts on. isOverriddenBy reports whether a given state differs from that
 * default.
 */
package fr.galrotec.domain.itineraries.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@kotlin.Deprecated(message = "Legacy RI model")
@SuppressWarnings("SpellCheckingInspection")
public enum RouteFilter {
    ACCESSIBILITY(false),
    TRANSPORT_TRAIN(true),
    TRANSPORT_METRO(true),
    TRANSPORT_BUS(true),
    TRANSPORT_TRAM(true),
    TRANSPORT_BICYCLE(true),
    TRANSPORT_KICKSCOOTER(true);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final boolean defaultState;

    RouteFilter(boolean state) {
        defaultState = state;
    }

    @NotNull
    public static EnumEntries<RouteFilter> getEntries() {
        return $ENTRIES;
    }

    public final boolean getDefaultState() {
        return defaultState;
    }

    public final boolean isOverriddenBy(boolean state) {
        // ACCESSIBILITY (default false) gives true for isOverriddenBy(true), while TRANSPORT_BUS
        // (default true) gives false for the same call.
        return state != defaultState;
    }
}
