/*
 * Adds a polygon-shaped POI to the map and wraps the result as a VisiblePolygon. addPolygon asks
 * the builder for a PolygonView style, then builds PolygonOptions from the POI geometry's outline
 * and holes, the style's fill, stroke and alpha, and the POI identifier as tag. Nothing is cached,
 * so each call renders the style again.
 */
package fr.galrotec.feature.map.pois.viewmodel

import android.app.Application

import androidx.annotation.UiThread

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoiGeometry
import fr.galrotec.domain.poi.models.identifier
import fr.galrotec.feature.map.pois.ui.builder.IsPolygonViewBuilder
import fr.galrotec.feature.map.pois.viewmodel.model.VisibleMapPoi
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.IsPolygon
import fr.galrotec.library.map.sdk.api.model.PolygonOptions

import javax.inject.Inject

/**
 * Adds to the map polygons generated from [IsPolygonViewBuilder] builders.
 */
class PolygonBuilder @Inject constructor(
    private val application: Application
) {

    @UiThread
    internal fun addPolygon(
        mapController: MapController,
        mapPoi: MapPoi<MapPoiGeometry.Polygon>,
        highlighted: Boolean,
        polygonViewBuilder: IsPolygonViewBuilder
    ): VisibleMapPoi.VisiblePolygon {
        // The style is built without the highlighted flag, so highlighted and normal polygons look
        // the same here.
        val polygonView = polygonViewBuilder.toPolygonView(application)
        val polygon: IsPolygon = mapController.addPolygon(
            PolygonOptions(
                outline = mapPoi.geometry.outline,
                holes = mapPoi.geometry.holes,
                fillColor = polygonView.fillColor,
                strokeColor = polygonView.strokeColor,
                alpha = polygonView.alpha,
                tag = mapPoi.identifier
            )
        )
        // The highlighted flag is only recorded in the result, alongside the builder and POI.
        return VisibleMapPoi.VisiblePolygon(polygon, polygonViewBuilder, mapPoi, highlighted)
    }

}
