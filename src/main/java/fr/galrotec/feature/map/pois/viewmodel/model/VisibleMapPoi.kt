/*
 * Pairs a map POI with the marker or polygon that shows it, the builder for that view, and a
 * selection flag.
 */
package fr.galrotec.feature.map.pois.viewmodel.model

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoiGeometry
import fr.galrotec.domain.poi.usecases.IsMapPoiViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.IsMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.IsPolygonViewBuilder
import fr.galrotec.library.map.sdk.api.model.IsMarker
import fr.galrotec.library.map.sdk.api.model.IsPolygon

/**
 * Each subclass passes its own builder up as mapPoiViewBuilder, so callers can reach it without
 * matching on the subclass.
 */
sealed class VisibleMapPoi private constructor(val mapPoiViewBuilder: IsMapPoiViewBuilder) {
    data class VisibleMarker(
        val marker: IsMarker,
        val markerViewBuilder: IsMarkerViewBuilder,
        override val poi: MapPoi<MapPoiGeometry.Point>,
        override val isSelected: Boolean
    ): VisibleMapPoi(markerViewBuilder)

    data class VisiblePolygon(
        val polygon: IsPolygon,
        val polygonViewBuilder: IsPolygonViewBuilder,
        override val poi: MapPoi<MapPoiGeometry.Polygon>,
        override val isSelected: Boolean
    ): VisibleMapPoi(polygonViewBuilder)

    /**
     * Both subclasses override this with a narrower geometry type, so a marker only holds point
     * POIs and a polygon only holds polygon POIs.
     */
    abstract val poi: MapPoi<*>
    abstract val isSelected: Boolean
}
