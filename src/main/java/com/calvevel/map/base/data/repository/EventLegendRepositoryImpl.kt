/*
 * Finds the event legend under a map coordinate. The point is projected to screen pixels and the
 * rendered features there are queried. The first polygon carrying an asset_event_title property is
 * then read with Gson into the entity and mapped to the domain model.
 */
package com.calvevel.map.base.data.repository

import com.google.gson.Gson
import com.calvevel.map.base.data.model.FeatureEventLegendEntity
import com.calvevel.map.base.data.model.mapper.toDomain
import com.calvevel.map.base.domain.model.EventLegendDomain
import com.calvevel.map.base.domain.repository.EventLegendRepository
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap

class EventLegendRepositoryImpl : EventLegendRepository {

    override fun getEventLegend(mapboxMap: MapLibreMap, point: LatLng): EventLegendDomain? {
        val screenPosition = mapboxMap.projection.toScreenLocation(point)
        // When features overlap, the first qualifying one in query order wins.
        val eventLegendFeature = mapboxMap.queryRenderedFeatures(screenPosition)
            .firstOrNull { feature ->
                feature.geometry()?.type() == "Polygon" && feature.properties()?.get("asset_event_title") != null
            }
        // Null when no feature qualifies or the match has no properties.
        val properties = eventLegendFeature?.properties()
        return properties?.let { json ->
            val feature = Gson().fromJson(json, FeatureEventLegendEntity::class.java)
            feature.toDomain()
        }
    }
}
