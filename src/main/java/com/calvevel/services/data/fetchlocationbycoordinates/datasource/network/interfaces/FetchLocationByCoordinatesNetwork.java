/*
 * Declares the coordinate lookup as a suspend-style call that takes longitude first and then
 * latitude, the same order as the x and y query parameters of the Retrofit interface.
 */
package com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.location.LocationStoreJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchLocationByCoordinatesNetwork {

    Object fetch(double lon, double lat, @NotNull Continuation<? super LocationStoreJson> $completion);
}
