/*
 * Single-method use case that takes a non-null MapLibre map instance to set.
 */
package com.calvevel.map.base.domain.usecase.interfaces;

import org.jetbrains.annotations.NotNull;
import org.maplibre.android.maps.MapLibreMap;

public interface SetMapInstance {
    void invoke(@NotNull MapLibreMap maplibreInstance);
}
