/*
 * Declares the suspending lookup that turns a query string into an ElevationJson.
 */
package com.calvevel.services.domain.fetchelevation.repository;

import com.calvevel.common.model.json.elevation.ElevationJson;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchElevationRepository {
    /**
     * The result is delivered through the continuation, so Java callers must drive it as a Kotlin
     * coroutine.
     */
    Object fetch(@NotNull String query, @NotNull Continuation<? super ElevationJson> continuation);
}
