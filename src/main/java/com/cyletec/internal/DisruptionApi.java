/*
 * Retrofit endpoints that read and replace the mute settings at v1/disruptions, both wrapped in
 * DataWrapper.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface DisruptionApi {
  @GET("v1/disruptions") Single<DataWrapper<MuteSettings>> getState();

  @POST("v1/disruptions") Single<DataWrapper<MuteSettings>> submitState(@Body MuteSettings state);
}
