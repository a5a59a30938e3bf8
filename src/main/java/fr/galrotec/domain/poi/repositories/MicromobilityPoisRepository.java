/*
 * Declares the lookup of micromobility points for a map viewport. It takes the visible bounds, the
 * zoom level and an optional filter, and delivers a list of MapPoi.Micromobility.
 */
package fr.galrotec.domain.poi.repositories;

import fr.galrotec.domain.poi.models.MapPoi;
import fr.galrotec.domain.poi.models.MapPoisFilter;
import fr.galrotec.library.map.sdk.api.model.LatLngBounds;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MicromobilityPoisRepository {

    /**
     * The filter may be null, and the list arrives through the Kotlin continuation.
     */
    Object getMicromobilityPois(@NotNull LatLngBounds latLngBounds, float zoom, @Nullable MapPoisFilter filter, @NotNull Continuation<? super List<MapPoi.Micromobility>> continuation);
}
