/*
 * Looks up an event legend for a center position, using the given MapLibre map.
 */
package com.calvevel.map.base.domain.repository;

import com.calvevel.map.base.domain.model.EventLegendDomain;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

public interface EventLegendRepository {

    /**
     * The result may be null, so callers must check it before use.
     */
    @Nullable
    EventLegendDomain getEventLegend(@NotNull MapLibreMap maplibre, @NotNull LatLng center);
}
