/*
 * Retrofit endpoint that fetches a LocationStoreJson for one rubric, using the rubric id as the
 * whole relative path.
 */
package com.calvevel.services.data.fetchpois.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.location.LocationStoreJson;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FetchPOIsApi {

    /**
     * bbox, extend_bbox and max are sent on every call. Each entry of map becomes an extra query
     * parameter, so a call with an empty map sends only those three.
     */
    @GET("{rubricId}")
    Object fetch(@Path("rubricId") @NotNull String rubricId, @Query("bbox") @NotNull String boundingBox, @Query("extend_bbox") @NotNull String extendBoundingBox, @QueryMap @NotNull Map<String, String> map, @Query("max") int max, @NotNull Continuation<? super LocationStoreJson> locationStoreJson);
}
