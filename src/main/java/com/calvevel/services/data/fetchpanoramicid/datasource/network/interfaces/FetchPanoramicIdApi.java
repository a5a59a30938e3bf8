/*
 * Retrofit endpoint that gets a CalvevelPanoId for a coordinate by filling a path template
 * resolved against the client's base URL.
 */
package com.calvevel.services.data.fetchpanoramicid.datasource.network.interfaces;

import com.calvevel.webservices.resource.model.dao.CalvevelPanoId;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FetchPanoramicIdApi {

    @GET("{latitude},{longitude},100/tiles/geodetic/{latitude},{longitude}.json")
    Object fetch(@Path("latitude") double latitude, @Path("longitude") double longitude, @NotNull Continuation<? super CalvevelPanoId> continuation);
}
