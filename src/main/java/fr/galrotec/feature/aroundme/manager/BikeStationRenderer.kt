/*
 * Sets up zoom-dependent marker views for bike stations: a yellow disc from one zoom level and a
 * round pin with the bike icon from a higher one. The init block calls configureZoomRanges, which
 * clears existing ranges and re-adds both, so calling it again with a new filter replaces the
 * setup. A bicycle filter lowers the disc threshold from 16 to 15, while the pin stays at 17 in
 * both cases. The render mode is held in a mutable field that updateBikeRenderMode overwrites.
 */
package fr.galrotec.feature.aroundme.manager

import android.content.Context
import androidx.core.content.ContextCompat
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.BikeRenderMode
import fr.galrotec.feature.aroundme.ui.marker.circle.DiscMarkerView
import fr.galrotec.feature.aroundme.ui.marker.pin.RoundPinMarkerView
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter
import fr.galrotec.library.map.sdk.api.MapController

class BikeStationRenderer(
    map: MapController,
    filter: ((IsPoiItem) -> Boolean)?,
    private val context: Context,
    private var renderMode: BikeRenderMode,
) : Renderer(map) {

    companion object {
        const val DEFAULT_ZOOM_LEVEL_DOT = 16f
        const val FILTERED_ZOOM_LEVEL_DOT = 15f
        const val DEFAULT_ZOOM_LEVEL_PIN = 17f
        const val FILTERED_ZOOM_LEVEL_PIN = 17f
    }
    
    /**
     * Runs after the constructor properties are assigned, so context is set when the view
     * factories are registered.
     */
    init {
        configureZoomRanges(filter)
    }

    private fun addMarkerZoomRanges(dotZoomLevel: Float, pinZoomLevel: Float) {
        addZoomRange(dotZoomLevel) {
            DiscMarkerView(context).apply {
                setColor(ContextCompat.getColor(context, R.color.velib_yellow))
            }
        }
        addZoomRange(pinZoomLevel) {
            RoundPinMarkerView(context).apply {
                setIcon(R.drawable.ic_velib)
            }
        }
    }

    override fun configureZoomRanges(filter: ((IsPoiItem) -> Boolean)?) {
        clearZoomRanges()

        when {
            // Compares by equality against the BICYCLE constant, so only that exact filter value
            // selects the filtered levels; null or any other filter gets the defaults.
            filter == TransportModeFilter.BICYCLE -> addMarkerZoomRanges(FILTERED_ZOOM_LEVEL_DOT, FILTERED_ZOOM_LEVEL_PIN)
            else -> addMarkerZoomRanges(DEFAULT_ZOOM_LEVEL_DOT, DEFAULT_ZOOM_LEVEL_PIN)
        }
    }

    fun updateBikeRenderMode(bikeRenderMode: BikeRenderMode) {
        this.renderMode = bikeRenderMode
    }

}
