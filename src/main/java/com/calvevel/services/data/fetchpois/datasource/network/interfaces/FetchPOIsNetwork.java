/*
 * Suspending network contract with FetchPOIsApi's parameters but no HTTP annotations: rubric id,
 * bounding box, extended bounding box, extra key-value pairs and a max count.
 */
package com.calvevel.services.data.fetchpois.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.location.LocationStoreJson;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchPOIsNetwork {

    Object fetch(@NotNull String rubricId, @NotNull String boundingBox, @NotNull String extendBoundingBox, @NotNull Map<String, String> map, int max, @NotNull Continuation<? super LocationStoreJson> continuation);
}
