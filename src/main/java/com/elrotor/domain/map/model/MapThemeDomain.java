/*
 * Six map themes from DEFAULT to MAAS_IDF; getEntries returns them in declaration order through an
 * EnumEntries list built once when the enum loads.
 */
package com.elrotor.domain.map.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MapThemeDomain {
    DEFAULT,
    SIMPLE,
    NATURE,
    NIGHT,
    SATELLITE,
    MAAS_IDF;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    public static EnumEntries<MapThemeDomain> getEntries() {
        return $ENTRIES;
    }
}
