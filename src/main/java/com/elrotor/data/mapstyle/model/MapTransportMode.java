/*
 * Lists the map-side transport modes, each with a provider string; getEntries returns the
 * constants as a list built once at class load.
 */
package com.elrotor.data.mapstyle.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MapTransportMode {
    /**
     * Providers are shared: CAR and MOTORBIKE both give "car", and BIKE and TROTTINETTE both give
     * "bicycle".
     */
    CAR("car"),
    MOTORBIKE("car"),
    WALK("pedestrian"),
    BIKE("bicycle"),
    TROTTINETTE("bicycle");

    private static final EnumEntries<MapTransportMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String provider;

    MapTransportMode(final String provider) {
        this.provider = provider;
    }

    @NotNull
    public static EnumEntries<MapTransportMode> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getProvider() {
        return provider;
    }
}
