/*
 * Finds the event legend at a map position: it converts the coordinate to a screen point, queries
 * the rendered features there, takes the first polygon carrying an asset event title property, and
 * maps that feature's properties through Gson to the domain model. It returns null when no such
 * feature is rendered at the point.
 */
package com.calvevel.map.data

import com.google.gson.Gson
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.calvevel.map.data.model.FeatureEventLegendEntity
import com.calvevel.map.data.model.mapper.toDomain
import com.calvevel.map.domain.EventLegendRepository
import com.calvevel.map.domain.model.EventLegendDomain

private const val ASSET_EVENT_TITLE_KEY = "asset_event_title"
private const val POLYGON_TYPE = "Polygon"

internal class EventLegendRepositoryImpl : EventLegendRepository {
    override fun getEventLegend(mapboxMap: MapboxMap, point: LatLng): EventLegendDomain? =
        mapboxMap.queryRenderedFeatures(mapboxMap.projection.toScreenLocation(point))
            .firstOrNull { feature ->
                feature.geometry()?.type() == POLYGON_TYPE &&
                        feature.properties()?.get(ASSET_EVENT_TITLE_KEY) != null
            }?.properties()?.let { Gson().fromJson(it, FeatureEventLegendEntity::class.java).toDomain() }
}
