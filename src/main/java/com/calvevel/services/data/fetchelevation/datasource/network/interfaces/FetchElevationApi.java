/*
 * Declares a Retrofit endpoint that posts an encoded polyline to the elevation path and resumes
 * the continuation with the decoded elevation response.
 */
package com.calvevel.services.data.fetchelevation.datasource.network.interfaces;

import com.calvevel.common.model.json.elevation.ElevationJson;
import com.calvevel.webservices.resource.json.elevation.EncodedPolyline;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FetchElevationApi {

    /**
     * The JSON content type is sent explicitly with the POST, and Retrofit's body converter
     * serializes params.
     */
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("elevation")
    Object fetch(@Body @NotNull EncodedPolyline params, @NotNull Continuation<? super ElevationJson> $completion);
}
