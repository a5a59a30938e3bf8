/*
 * Suspending network contract that returns a list of LocationJson for one rubric, given a max
 * count and journey coordinates.
 */
package com.calvevel.services.data.fetchpoisbyjourney.datasource.network.interfaces;

import com.calvevel.webservices.resource.json.location.LocationJson;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchPOIsByJourneyNetwork {

    /**
     * coordinates nests Double lists three levels deep, and filter and language may be null.
     */
    Object fetch(int max, @NotNull String rubricID, @Nullable String filter, @Nullable String language, @NotNull ArrayList<ArrayList<ArrayList<Double>>> coordinates, @NotNull Continuation<? super List<LocationJson>> continuation);
}
