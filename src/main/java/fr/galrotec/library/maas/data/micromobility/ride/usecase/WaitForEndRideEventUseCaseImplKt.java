/*
 * Holds six private non-null string constants. One is named Completed, and five name vehicle
 * conditions: out of the parking zone, out of the business zone, not locked, not reachable, and in
 * a full-capacity parking zone.
 */
package fr.galrotec.library.maas.data.micromobility.ride.usecase;

import org.jetbrains.annotations.NotNull;

public final class WaitForEndRideEventUseCaseImplKt {
    @NotNull
    private static final String VEHICLE_OUT_OF_PARKING_ZONE = "VehicleOutOfParkingZone";
    @NotNull
    private static final String VEHICLE_OUT_OF_BUSINESS_ZONE = "VehicleOutOfBusinessZone";
    @NotNull
    private static final String VEHICLE_NOT_LOCKED = "VehicleNotLocked";
    @NotNull
    private static final String VEHICLE_NOT_REACHABLE = "VehicleNotReachable";
    @NotNull
    private static final String VEHICLE_IN_FULL_CAPACITY_PARKING_ZONE = "VehicleInFullCapacityParkingZone";
    @NotNull
    private static final String COMPLETED = "Completed";
}
