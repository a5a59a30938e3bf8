/*
 * Declares the suspending fetch of the list of StyleDescription entries for the map.
 */
package com.calvevel.services.domain.fetchmapstyles.repository;

import com.calvevel.webservices.resource.json.map.StyleDescription;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchMapStylesRepository {
    /**
     * This takes no parameters, and the continuation receives the full list of styles.
     */
    Object fetch(@NotNull Continuation<? super List<StyleDescription>> continuation);
}
