/*
 * Retrofit GET endpoint on the viewmodes path that returns the available map style descriptions as
 * an ArrayList through the continuation.
 */
package com.calvevel.services.data.fetchmapstyles.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.map.StyleDescription;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;

public interface FetchMapStylesApi {

    @GET("viewmodes")
    Object fetch(@NotNull Continuation<? super ArrayList<StyleDescription>> $completion);
}
