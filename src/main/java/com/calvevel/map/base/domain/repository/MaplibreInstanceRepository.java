/*
 * Gives access to a MapLibre map and its location component, with a setter that takes the map;
 * both getters are declared non-null.
 */
package com.calvevel.map.base.domain.repository;

import org.jetbrains.annotations.NotNull;
import org.maplibre.android.location.LocationComponent;
import org.maplibre.android.maps.MapLibreMap;

public interface MaplibreInstanceRepository {


    @NotNull
    MapLibreMap getMaplibreInstance();

    @NotNull
    LocationComponent getLocationComponent();

    void setMaplibreInstance(@NotNull MapLibreMap maplibre);

}
