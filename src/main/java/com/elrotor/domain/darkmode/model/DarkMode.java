/*
 * Two display modes, LIGHT and NIGHT; getEntries returns an EnumEntries list built once from
 * values() when the enum loads.
 */
package com.elrotor.domain.darkmode.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DarkMode {
    LIGHT,
    NIGHT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    @NotNull
    public static EnumEntries<DarkMode> getEntries() {
        return $ENTRIES;
    }
}
