/*
 * Lists map overlay layers, each carrying a URL suffix string; getEntries returns the constants as
 * a list built once from values() when the enum loads.
 */
package com.elrotor.data.mapstyle.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MapLayer {
    /**
     * NEUTRAL carries an empty suffix, unlike every other layer.
     */
    NEUTRAL(""),
    TRAFFIC("traffic"),
    CRITAIR("zfe"),
    BICYCLE("bicycle"),
    TRANSPORTS("transports"),
    GPS("gps");

    private static final EnumEntries<MapLayer> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String urlSuffix;

    MapLayer(final String urlSuffix) {
        this.urlSuffix = urlSuffix;
    }

    @NotNull
    public static EnumEntries<MapLayer> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getUrlSuffix() {
        return urlSuffix;
    }
}
