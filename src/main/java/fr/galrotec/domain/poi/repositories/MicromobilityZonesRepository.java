/*
 * Declares the lookup of micromobility zones inside a box given by its northeast and southwest
 * latitude and longitude. The box is paired with a zone level, an account id, a vehicle type and a
 * language.
 */
package fr.galrotec.domain.poi.repositories;

import fr.galrotec.domain.booking.common.models.VehicleTypeDomain;
import fr.galrotec.domain.poi.models.MapPoi;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MicromobilityZonesRepository {

    /**
     * The box comes as four separate doubles rather than a LatLngBounds, and the result list
     * arrives through the continuation.
     */
    Object getMicromobilityZones(double northeastLatitude, double northeastLongitude, double southwestLatitude, double southwestLongitude, double locomotionZoneLevel, @NotNull String accountId, @NotNull VehicleTypeDomain vehicleTypeDomain, @NotNull String language, @NotNull Continuation<? super List<? extends MapPoi.MicromobilityZone<?>>> continuation);
}
