/*
 * Offers the elevation request as a suspend-style method that takes the same polyline and result
 * type as the Retrofit interface, but carries no Retrofit annotations.
 */
package com.calvevel.services.data.fetchelevation.datasource.network.interfaces;

import com.calvevel.common.model.json.elevation.ElevationJson;
import com.calvevel.webservices.resource.json.elevation.EncodedPolyline;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchElevationNetwork {

    Object fetch(@NotNull EncodedPolyline params, @NotNull Continuation<? super ElevationJson> $completion);
}
