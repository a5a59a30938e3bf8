/*
 * Retrofit GET endpoint that lists events for a client by placing the client in the path, with
 * optional status and language query parameters.
 */
package com.calvevel.services.data.fetchevents.datasource.network.interfaces;

import com.calvevel.services.data.fetchevents.datasource.network.model.EventEntity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FetchEventsApi {

    /**
     * Retrofit drops a query parameter whose value is null, so status and lang can be left out of
     * the URL.
     */
    @GET("{client}/events")
    Object fetch(@Path("client") @NotNull String client,
                 @Query("status") @Nullable String status,
                 @Query("lang") @Nullable String lang,
                 @NotNull Continuation<? super ArrayList<EventEntity>> $completion);
}
