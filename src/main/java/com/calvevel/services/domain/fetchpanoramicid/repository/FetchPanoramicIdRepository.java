package com.calvevel.services.domain.fetchpanoramicid.repository;

import com.calvevel.common.model.LatLng;
import com.calvevel.webservices.resource.model.dao.CalvevelPanoId;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchPanoramicIdRepository {
    /**
     * Suspending fetch that yields a CalvevelPanoId for the given coordinates.
     */
    Object fetch(@NotNull LatLng latLng, @NotNull Continuation<? super CalvevelPanoId> continuation);
}
