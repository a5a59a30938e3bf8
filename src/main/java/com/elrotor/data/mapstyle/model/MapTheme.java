/*
 * Lists map visual themes, each tied to a URL prefix string; getEntries returns the constants as a
 * list built once from values() when the enum loads.
 */
package com.elrotor.data.mapstyle.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MapTheme {
    DEFAULT("calvevel_map"),
    SIMPLE("simplified_map"),
    NATURE("nature_map"),
    NIGHT("calvevel_map_dark"),
    SATELLITE("calvevel_photo"),
    MAAS_IDF("maas_idf_map");

    private static final EnumEntries<MapTheme> ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * No two of the six themes share a prefix.
     */
    private final String urlPrefix;

    MapTheme(final String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    @NotNull
    public static EnumEntries<MapTheme> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getUrlPrefix() {
        return urlPrefix;
    }
}
