/*
 * Suspending network contract that loads a LocationCompleteTabJson from a caller-given url,
 * matching FetchPOITabApi without its annotations.
 */
package com.calvevel.services.data.fetchpoitab.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.location.blocks.LocationCompleteTabJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchPOITabNetwork {

    Object fetch(@NotNull String url, @NotNull Continuation<? super LocationCompleteTabJson> continuation);

}
