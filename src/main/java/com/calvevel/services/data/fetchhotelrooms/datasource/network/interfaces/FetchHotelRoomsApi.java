/*
 * Retrofit GET endpoint for a poiId's rooms over a date range, with both dates placed in the path
 * and capacity sent as a query parameter.
 */
package com.calvevel.services.data.fetchhotelrooms.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.location.HotelRoomsJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FetchHotelRoomsApi {

    /**
     * The template joins the dates with a literal comma before .json: poiId 42, dates A and B and
     * capacity 2 give 42/rooms/A,B.json?capacity=2.
     */
    @GET("{poiId}/rooms/{arrival},{departure}.json")
    Object fetch(@Path("poiId") @NotNull String poiId,
                 @Path("arrival") @NotNull String arrivalDate,
                 @Path("departure") @NotNull String departureDate,
                 @Query("capacity") int capacity,
                 @NotNull Continuation<? super HotelRoomsJson> $completion);
}
