package com.elrotor.domain.speedometer.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Domain enum class for speed units.
 * This is the domain representation of speed units.
 */
public enum SpeedUnit {
    KMH,
    MPH;

    /**
     * Built once at class load, so getEntries returns this same instance, whereas values() copies
     * the array on every call.
     */
    private final static EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    SpeedUnit() {}

    @NotNull
    public static EnumEntries<SpeedUnit> getEntries() {
        return $ENTRIES;
    }
}
