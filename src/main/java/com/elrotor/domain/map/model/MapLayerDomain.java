/*
 * Six selectable map layers from NEUTRAL to GPS; getEntries gives them in declaration order from a
 * list built once from values().
 */
package com.elrotor.domain.map.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MapLayerDomain {
    NEUTRAL,
    TRAFFIC,
    CRITAIR,
    BICYCLE,
    TRANSPORTS,
    GPS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    public static EnumEntries<MapLayerDomain> getEntries() {
        return $ENTRIES;
    }
}
