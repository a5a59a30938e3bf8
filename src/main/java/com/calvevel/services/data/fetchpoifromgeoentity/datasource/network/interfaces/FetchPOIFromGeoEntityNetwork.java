/*
 * Suspending network contract returning a LocationJson for a geo entity id. The id is required,
 * while filter and language may be null.
 */
package com.calvevel.services.data.fetchpoifromgeoentity.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.location.LocationJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchPOIFromGeoEntityNetwork {

    Object fetch(@NotNull String geoEntityId, @Nullable String filter, @Nullable String language, @NotNull Continuation<? super LocationJson> continuation);
}
