/*
 * Retrofit GET endpoint that looks up a location store by coordinates through the find path.
 */
package com.calvevel.services.data.fetchlocationbycoordinates.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.location.LocationStoreJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FetchLocationByCoordinatesApi {

    /**
     * Longitude goes in x and latitude in y, so swapped arguments silently query a different
     * point.
     */
    @GET("find")
    Object fetch(@Query("x") double lon,
                 @Query("y") double lat,
                 @NotNull Continuation<? super LocationStoreJson> $completion);
}
