/*
 * Holds the single MapboxMap handed in by setMapboxInstance; getMapBoxInstance throws
 * UninitializedPropertyAccessException if called before any set.
 */
package com.calvevel.map.data

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.calvevel.map.domain.MapboxInstanceRepository

internal class MapboxInstanceRepositoryImpl : MapboxInstanceRepository {
    private lateinit var mapboxMap: MapboxMap

    override fun getMapBoxInstance(): MapboxMap = mapboxMap

    override fun setMapboxInstance(map: MapboxMap) {
        mapboxMap = map
    }
}
