package com.calvevel.services.domain.fetchmultipathroute.repository;

import android.content.Context;

import com.calvevel.common.model.LatLng;
import com.calvevel.services.domain.fetchmultipathroute.model.CalvevelMultiPathRouteInfo;
import com.calvevel.services.domain.fetchmultipathroute.model.MultiPathRouteStore;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchMultiPathRouteRepository {
    /**
     * Only origin, destination and version are required, and every other object argument may be
     * null. enabled and forceRefresh are primitives, so they always need a value. The call can
     * throw IOException.
     */
    Object fetch(
            @NotNull LatLng origin, @NotNull LatLng destination,
            @Nullable  String label,
            @Nullable String label2,
            @Nullable  String id,
            @Nullable LatLng waypoint,
            @Nullable  String label3,
            @Nullable  String id2,
            @Nullable String routeType, @Nullable Double speed, boolean enabled,
            @Nullable String vehicleClass,
            @Nullable  String fuelType,
            @Nullable Double vehicleSize,
            @Nullable String language,
            @Nullable String units, @Nullable String profile, @Nullable List<String> options,
            @NotNull String version, @Nullable  Boolean isRegulation,
            @Nullable  Date date,
            @Nullable  Boolean returnParking,
            boolean forceRefresh, @NotNull Continuation<? super MultiPathRouteStore> continuation
    ) throws IOException;

    /**
     * Returns a Flow of route info, read through the given Context.
     */
    Object getCalvevelMultiPathRouteInfo(@NotNull Context context, @NotNull Continuation<? super Flow<CalvevelMultiPathRouteInfo>> continuation);

    /**
     * Stores the route info through the Context and completes with Unit.
     */
    Object saveCalvevelMultiPathRouteInfo(@NotNull Context context, @NotNull CalvevelMultiPathRouteInfo calvevelMultiPathRouteInfo, @NotNull Continuation<? super Unit> continuation);
}
