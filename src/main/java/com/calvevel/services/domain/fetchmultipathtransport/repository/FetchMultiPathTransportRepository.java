/*
 * Declares the suspending fetch of MultiPathTransports between an origin and a destination, with
 * an optional waypoint.
 */
package com.calvevel.services.domain.fetchmultipathtransport.repository;

import com.calvevel.common.model.LatLng;
import com.calvevel.webservices.resource.model.dao.multipath.MultiPathTransports;

import java.io.IOException;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchMultiPathTransportRepository {
    /**
     * The waypoint and time may be null, but modes must be a non-null list. IOException is
     * declared for Java callers.
     */
    Object fetch(
            @NotNull LatLng origin, @Nullable LatLng waypoint,
            @NotNull LatLng destination,
            boolean enabled,
            @Nullable  String time,
            @NotNull List<String> modes,
            @NotNull Continuation<? super MultiPathTransports> continuation
    ) throws IOException;
}
