/*
 * Declares the suspending reverse lookup from a LatLng to a LocationStoreJson.
 */
package com.calvevel.services.domain.fetchlocationbycoordinates.repository;

import com.calvevel.common.model.LatLng;
import com.calvevel.webservices.resource.json.location.LocationStoreJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchLocationByCoordinatesRepository {
    /**
     * The coordinate is required, and the result is resumed through the continuation rather than
     * returned directly.
     */
    Object fetch(@NotNull LatLng latLng, @NotNull Continuation<? super LocationStoreJson> continuation);
}
