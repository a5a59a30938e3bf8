/*
 * Declares operations that refresh the background points of interest on a given Mapbox map,
 * replace them with a new active list, or clear them.
 */
package com.calvevel.map.domain

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.calvevel.map.base.domain.model.poi.ActiveBackgroundPOI

interface IBackgroundPOIRepository {
    fun refreshBackgroundPOI(mapboxMap: MapboxMap)
    fun toggleBackgroundPOI(mapboxMap: MapboxMap, newList: List<ActiveBackgroundPOI>)
    fun clearAllBackgroundPOI(mapboxMap: MapboxMap)
}
