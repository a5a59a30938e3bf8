/*
 * Declares the lookup of public transport points for a map viewport. It takes the bounds, the zoom
 * level and an optional filter, and delivers a list of MapPoi.PublicTransport subtypes.
 */
package fr.galrotec.domain.poi.repositories;

import fr.galrotec.domain.poi.models.MapPoi;
import fr.galrotec.domain.poi.models.MapPoisFilter;
import fr.galrotec.library.map.sdk.api.model.LatLngBounds;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PublicTransportPoisRepository {

    /**
     * Only the PublicTransports part of MapPoisFilter is accepted here, and it may be null.
     */
    Object getTransportPois(@NotNull LatLngBounds latLngBounds, float zoom, @Nullable MapPoisFilter.PublicTransports publicTransports, @NotNull Continuation<? super List<? extends MapPoi.PublicTransport>> continuation);
}
