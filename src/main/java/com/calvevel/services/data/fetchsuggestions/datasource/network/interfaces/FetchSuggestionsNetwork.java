/*
 * Suspending network contract with FetchSuggestionsApi's parameters, namely query text, optional
 * filters, microphone string, focus bounding box and result count, yielding a SuggestionStore.
 */
package com.calvevel.services.data.fetchsuggestions.datasource.network.interfaces;

import com.calvevel.webservices.resource.store.SuggestionStore;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchSuggestionsNetwork {

    Object fetch(@NotNull String query, @Nullable String filters, @NotNull String microphone, @NotNull String focusBoundingBox, int maxResults, @NotNull Continuation<? super SuggestionStore> continuation);
}
