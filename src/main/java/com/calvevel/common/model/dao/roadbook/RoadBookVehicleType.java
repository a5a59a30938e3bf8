/*
 * Lists the vehicle kinds a road book entry can carry, with Unknown for anything not matched.
 */
package com.calvevel.common.model.dao.roadbook;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RoadBookVehicleType {
    Car,
    Walk,
    Bike,
    Bss,
    PublicTransport,
    Scooter,
    Unknown;

    /**
     * Built once at class load, so getEntries avoids the array copy values() makes.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(RoadBookVehicleType.values());

    @NotNull
    public static EnumEntries<RoadBookVehicleType> getEntries() {
        return $ENTRIES;
    }
}
