/*
 * Declares two suspending lookups for one POI id: one returns domain blocks, the other the raw
 * LocationCompleteTabJson.
 */
package com.calvevel.services.domain.fetchpoitab.repository;

import com.calvevel.services.domain.models.poi.BlockDomain;
import com.calvevel.webservices.resource.json.location.blocks.LocationCompleteTabJson;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchPOITabRepository {
    /**
     * The result type is a List of BlockDomain or a subtype, so callers read from it but cannot
     * add to it.
     */
    Object fetch(@NotNull String id, @NotNull Continuation<? super List<? extends BlockDomain>> continuation);

    /**
     * This takes the same id as fetch but yields the JSON tab object instead of mapped blocks.
     */
    Object fetchTab(@NotNull String id, @NotNull Continuation<? super LocationCompleteTabJson> continuation);
}
