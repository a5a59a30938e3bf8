/*
 * Holds one MapLibreMap instance so other components can reach the map and its location component
 * without passing it around.
 */
package com.calvevel.map.base.data.repository

import com.calvevel.map.base.domain.repository.MaplibreInstanceRepository

import javax.inject.Inject

import org.maplibre.android.location.LocationComponent
import org.maplibre.android.maps.MapLibreMap

class MaplibreInstanceRepositoryImpl @Inject constructor() : MaplibreInstanceRepository {

    /**
     * setMaplibreInstance must run before either getter, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var maplibreMap: MapLibreMap

    override fun getMaplibreInstance(): MapLibreMap {
        return maplibreMap
    }

    override fun setMaplibreInstance(map: MapLibreMap) {
        maplibreMap = map
    }

    override fun getLocationComponent(): LocationComponent {
        return maplibreMap.locationComponent
    }
}
