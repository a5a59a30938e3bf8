/*
 * Retrofit endpoint that sends its request to the url argument through @Url, resolving it against
 * the base URL when relative, and decodes a LocationCompleteTabJson.
 */
package com.calvevel.services.data.fetchpoitab.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.location.blocks.LocationCompleteTabJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FetchPOITabApi {

    @GET
    Object fetch(@Url @NotNull String url, @NotNull Continuation<? super LocationCompleteTabJson> continuation);
}
