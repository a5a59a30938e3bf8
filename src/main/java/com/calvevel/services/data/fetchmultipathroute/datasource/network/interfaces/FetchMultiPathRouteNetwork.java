package com.calvevel.services.data.fetchmultipathroute.datasource.network.interfaces;

import com.calvevel.services.domain.fetchmultipathroute.model.MultiPathRouteStore;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchMultiPathRouteNetwork {

    /**
     * These names differ from the query keys in FetchMultiPathRouteApi: shortPathId stands beside
     * qid and scooterSpeed beside trottinette_speed. The declared IOException is checked, so Java
     * callers must catch or rethrow it.
     */
    Object fetch(@NotNull String origin,
                 @NotNull String destination,
                 @Nullable String addressFrom,
                 @Nullable String addressTo,
                 @Nullable String addressWaypoints,
                 @Nullable String stopWaypoints,
                 @Nullable String shortPathId,
                 @Nullable String vehicleType,
                 @Nullable String fuelType,
                 @Nullable Double fuelConsumption,
                 boolean shouldReturnSummary,
                 @Nullable String motorVehicleType,
                 @Nullable String motorFuelType,
                 @Nullable Double motorConsumption,
                 @Nullable String walkingSpeed,
                 @Nullable String bikeSpeed,
                 @Nullable String scooterSpeed,
                 @Nullable String debugAddFeatures,
                 @NotNull String provider,
                 @Nullable Boolean isEnergyPlanner,
                 @Nullable String datetime,
                 @Nullable Boolean isDepartureAt,
                 boolean forceDisableTraffic,
                 @NotNull Continuation<? super MultiPathRouteStore> $completion) throws IOException;
}
