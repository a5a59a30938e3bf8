/*
 * Retrofit POST endpoint on matchactivity that sends a request body built by the caller, along
 * with client identification fields as query parameters, and returns the raw Response without
 * decoding a body.
 */
package com.calvevel.services.data.fetchmatchactivity.datasource.network.interfaces;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FetchMatchActivityApi {

    /**
     * A RequestBody goes through Retrofit without conversion, so the caller must build the JSON
     * content. Response<Unit> exposes the status code and headers without parsing a response body.
     */
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("matchactivity")
    @Nullable
    Object fetch(@Query("sdk_version") @NotNull String sdkVersion,
                 @Query("application_version") @NotNull String applicationVersion,
                 @Query("device_id") @NotNull String deviceId,
                 @Query("operating_system") @NotNull String operatingSystem,
                 @Query("operating_system_version") @NotNull String osVersion,
                 @Body @NotNull RequestBody body,
                 @NotNull Continuation<? super Response<Unit>> $completion);
}
