/*
 * Turns a point POI and its marker view builder into a map marker, wrapped as a VisibleMarker.
 * addMarker picks the bitmap: highlighted markers are always rendered fresh at LARGE size, while
 * normal ones are first looked up in the shared MarkerBitmapCache and only rendered at NORMAL size
 * and stored on a miss. createMarker then passes the bitmap, its anchors, a z-index and the POI
 * identifier as tag to the MapController.
 */
package fr.galrotec.feature.map.pois.viewmodel

import android.app.Application

import androidx.annotation.UiThread

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoiGeometry
import fr.galrotec.domain.poi.models.identifier
import fr.galrotec.feature.map.pois.ui.builder.IsMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.marker.MarkerBitmap
import fr.galrotec.feature.map.pois.ui.marker.MarkerView
import fr.galrotec.feature.map.pois.viewmodel.model.VisibleMapPoi
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.IsMarker
import fr.galrotec.library.map.sdk.api.model.MarkerOptions

import javax.inject.Inject

/**
 * Adds to the map markers generated from [IsMarkerViewBuilder] builders.
 */
class MarkerBuilder @Inject constructor(
    private val application: Application,
    private val markerBitmapCache: MarkerBitmapCache
) {

    companion object {

        /**
         * zIndex given to highlighted markers, so they sit above normal markers, which get 0.
         */
        private const val highlightOffset = 10f

    }

    @UiThread
    private fun createMarker(
        controller: MapController,
        poi: MapPoi<MapPoiGeometry.Point>,
        highlighted: Boolean,
        bitmap: MarkerBitmap
    ): IsMarker {
        val elevation = if (highlighted) highlightOffset else 0f
        // The tag carries the POI identifier so a marker returned by the map can be matched back
        // to its POI.
        return controller.addMarker(
            MarkerOptions(
                position = poi.geometry.latLng,
                icon = bitmap.bitmap,
                anchorU = bitmap.anchorU,
                anchorV = bitmap.anchorV,
                zIndex = elevation,
                tag = poi.identifier
            )
        )
    }

    @UiThread
    internal fun addMarker(
        mapController: MapController,
        mapPoi: MapPoi<MapPoiGeometry.Point>,
        highlighted: Boolean,
        markerViewBuilder: IsMarkerViewBuilder
    ): VisibleMapPoi.VisibleMarker {
        val marker =
            if (highlighted) {
                // Highlighted markers skip the cache because its key holds no size or highlight
                // state; a stored LARGE bitmap would later be served for normal markers of the
                // same key.
                val markerView = markerViewBuilder.toMarkerView(application, highlighted).apply {
                    setIconSize(MarkerView.Size.LARGE)
                }
                createMarker(mapController, mapPoi, true, markerView.toBitmap())
            } else {
                val cachedMarkerBitmap =
                    markerBitmapCache.getCachedMarkerBitmap(markerViewBuilder, mapPoi)
                // A null result covers both a miss and builders for which cacheKey yields no key;
                // the latter are rendered again on every call.
                if (cachedMarkerBitmap != null) {
                    createMarker(mapController, mapPoi, false, cachedMarkerBitmap)
                } else {
                    val markerView = markerViewBuilder.toMarkerView(application, highlighted).apply {
                        setIconSize(MarkerView.Size.NORMAL)
                    }
                    val markerBitmap = markerView.toBitmap()
                    // Stores the bitmap only if the key is valid and not yet present, so the next
                    // normal marker with the same key reuses it.
                    markerBitmapCache.cacheMarkerBitmap(markerViewBuilder, mapPoi, markerBitmap)
                    createMarker(mapController, mapPoi, false, markerBitmap)
                }
            }
        return VisibleMapPoi.VisibleMarker(marker, markerViewBuilder, mapPoi, highlighted)
    }

}
