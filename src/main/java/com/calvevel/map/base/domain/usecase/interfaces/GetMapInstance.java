package com.calvevel.map.base.domain.usecase.interfaces;

import org.jetbrains.annotations.NotNull;
import org.maplibre.android.maps.MapLibreMap;

public interface GetMapInstance {
    /**
     * Declared non-null, so callers receive a MapLibreMap without null checks.
     */
    @NotNull
    MapLibreMap invoke();
}
