/*
 * Retrofit endpoint on the suggest path that returns a SuggestionStore for a text query.
 */
package com.calvevel.services.data.fetchsuggestions.datasource.network.interfaces;

import com.calvevel.webservices.resource.store.SuggestionStore;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FetchSuggestionsApi {

    /**
     * Each argument becomes the named query parameter. When filters is null, Retrofit leaves f out
     * of the URL, while max_results is sent on every call.
     */
    @GET("suggest")
    Object fetch(@Query("q") @NotNull String query, @Query("f") @Nullable String filters, @Query("microphone") @NotNull String microphone, @Query("focus_bbox") @NotNull String focusBoundingBox, @Query("max_results") int maxResults, @NotNull Continuation<? super SuggestionStore> continuation);
}
