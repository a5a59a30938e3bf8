/*
 * Retrofit declaration of the waypoint endpoints: check-in and check-out POSTs, a GET of the
 * current check-in, and two deprecated POSTs to the same collection path that differ only in body
 * type. Responses arrive wrapped in DataWrapper.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.timeline.Waypoint;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WaypointApi {
    @Deprecated
    @POST("/v1/waypoints/")
    Single<DataWrapper<Waypoint>> createWaypoint(@Body CheckOutWaypoint encryptedCheckInBody);

    @Deprecated
    @POST("/v1/waypoints/")
    Single<DataWrapper<Waypoint>> createWaypointDeprecated(@Body CheckInWaypoint encryptedCheckInBody);

    @POST("/v1/waypoints/check-in")
    Single<DataWrapper<CheckIn>> checkIn(@Body CheckInWaypoint encryptedCheckInBody);

    /**
     * @return the current CheckIn if there is one, an empty Maybe otherwise.
     */
    @Headers({"content-type: application/json"})
    @GET("/v1/waypoints/check-in")
    Maybe<DataWrapper<CheckIn>> getCurrentCheckIn();

    @CheckResult
    @POST("/v1/waypoints/check-out")
    Completable checkOut(@Body CheckOutWaypoint encryptedCheckOutBody);
}
