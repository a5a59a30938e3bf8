/*
 * Declares storing and returning the current Mapbox map instance.
 */
package com.calvevel.map.domain

import com.mapbox.mapboxsdk.maps.MapboxMap

interface MapboxInstanceRepository {
    fun getMapBoxInstance(): MapboxMap
    fun setMapboxInstance(mapboxMap: MapboxMap)
}
