/*
 * Enum with two values, STOP_AREA and STOP_PLACE, plus a getEntries accessor over its values.
 */
package fr.galrotec.feature.transit.zone.ui.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TransitZoneType {
    STOP_AREA,
    STOP_PLACE;

    /**
     * Built once when the class loads from values(), so getEntries returns the same list every
     * time, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    TransitZoneType() {
    }
    
    @NotNull
    public static EnumEntries<TransitZoneType> getEntries() {
        return $ENTRIES;
    }
}
