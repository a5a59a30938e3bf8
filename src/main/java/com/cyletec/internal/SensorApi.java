/*
 * Retrofit endpoints for posting sensor data and for fetching transit nodes by geohash, the
 * sensing region, and still-sailing sync data. The last call sends an If-None-Match etag and
 * returns the raw Response so that callers can inspect its status and headers.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SensorApi {

  @POST("v2/sensor-data")
  Single<CheckinResponse> postSensorData(@Body final MonitorData request);


  @Headers("content-type: application/json")
  @GET("v1/transit-nodes")
  Single<ResponsePayload> getTransitNodes(@Query("geohash") String geohash);

  @GET("v1/sensing-region")
  Single<GeohashSet> getSensingRegion();

  @GET("v2/still-sailing")
  Single<Response<SyncPayload>> getStillSailing(@Header("If-None-Match") String etag);
}
