/*
 * Declares the suspending lookup that yields a HotelRoomsJson for one id over a date range,
 * limited by a count.
 */
package com.calvevel.services.domain.fetchHotelRooms.repository;

import com.calvevel.webservices.resource.json.location.HotelRoomsJson;

import java.util.Date;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchHotelRoomsRepository {
    /**
     * This is a Kotlin suspend function seen from Java: the value arrives through the
     * continuation, and the returned Object is either that value or the coroutine suspension
     * marker.
     */
    Object fetch(@NotNull String id, @NotNull Date startDate, @NotNull Date endDate, int count, @NotNull Continuation<? super HotelRoomsJson> continuation);
}
