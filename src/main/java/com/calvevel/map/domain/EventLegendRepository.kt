/*
 * Declares a lookup of the event legend at a point on a Mapbox map; the result may be null.
 */
package com.calvevel.map.domain

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.calvevel.map.domain.model.EventLegendDomain

interface EventLegendRepository {
  fun getEventLegend(mapboxMap: MapboxMap, point: LatLng): EventLegendDomain?
}
