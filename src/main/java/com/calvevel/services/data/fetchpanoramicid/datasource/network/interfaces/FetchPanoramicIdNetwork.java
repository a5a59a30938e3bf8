/*
 * Suspending network contract that yields a CalvevelPanoId for a latitude and longitude, matching
 * FetchPanoramicIdApi's signature without the HTTP annotations.
 */
package com.calvevel.services.data.fetchpanoramicid.datasource.network.interfaces;

import com.calvevel.webservices.resource.model.dao.CalvevelPanoId;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchPanoramicIdNetwork {

    Object fetch(double latitude, double longitude, @NotNull Continuation<? super CalvevelPanoId> continuation);
}
