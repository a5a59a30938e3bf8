/*
 * Retrofit endpoint that fetches a RoadBook from a url given at call time.
 */
package com.calvevel.services.data.fetchroadbook.datasource.network.interfaces;

import com.calvevel.common.model.dao.roadbook.RoadBook;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FetchRoadbookApi {

    /**
     * Wrapping the body in Response lets callers read the status and headers; a non-2xx reply does
     * not throw.
     */
    @GET
    Object fetch(@Url @NotNull String url, @NotNull Continuation<? super Response<RoadBook>> continuation);
}
