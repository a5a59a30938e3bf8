/*
 * Mirrors the hotel rooms endpoint without Retrofit annotations: it takes a poiId, arrival and
 * departure strings and an int capacity, and resumes with the rooms JSON.
 */
package com.calvevel.services.data.fetchhotelrooms.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.location.HotelRoomsJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchHotelRoomsNetwork {

    Object fetch(@NotNull String poiId,
                 @NotNull String arrivalDate,
                 @NotNull String departureDate,
                 int capacity,
                 @NotNull Continuation<? super HotelRoomsJson> $completion);
}
