/*
 * Enumerates the transport modes the app distinguishes, including a mixed
 * car-plus-public-transport mode and NONE for no mode.
 */
package com.calvevel.common.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Vehicle {
    CAR,
    PUBLIC_TRANSPORT,
    PRIVATE_BIKE,
    PUBLIC_BIKE,
    PEDESTRIAN,
    MOTOR_BIKE,
    SCOOTER,
    TRAIN,
    CAR_TC_MIX,
    NONE;

    /**
     * Cached once from values(), so getEntries hands back the same list without copying the array
     * each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(Vehicle.values());

    @NotNull
    public static EnumEntries<Vehicle> getEntries() {
        return $ENTRIES;
    }
}
