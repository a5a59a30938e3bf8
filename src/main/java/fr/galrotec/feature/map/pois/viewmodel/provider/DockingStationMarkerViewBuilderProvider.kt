/*
 * Chooses a docking station marker from the zoom and whether the infrastructures filter is on. It
 * returns nothing when zoomed out, a coloured dot at middle zoom, and a pin with the provider's
 * icon URL from zoom 17.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider

import android.content.Context
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.builder.DynamicMarkerViewBuilder
import javax.inject.Inject

class DockingStationMarkerViewBuilderProvider @Inject constructor(
    private val context: Context
) {

    /**
     * Falls back to the velib colour resource when the station carries no provider colour.
     */
    private fun getStationColor(station: MapPoi.DockingStation): Int {
        return station.providerColor ?: context.getColor(R.color.velib)
    }

    @Suppress("MagicNumber")
    internal fun getMarkerViewBuilder(
        poi: MapPoi.DockingStation,
        zoom: Float,
        infrastructuresFilterEnabled: Boolean
    ): DynamicMarkerViewBuilder? {
        // With the filter on, markers appear two levels earlier: at zoom 14 the result is a dot
        // with the filter and null without it.
        val startZoomLevel =
            if (infrastructuresFilterEnabled) START_ZOOM_WITH_FILTER_IN_GOOGLE_SCALE
            else START_ZOOM_IN_GOOGLE_SCALE
        return when {
            zoom < startZoomLevel -> null
            inRange(zoom, startZoomLevel, 17f) ->
                DynamicMarkerViewBuilder.DynamicDot(getStationColor(poi))
            else -> DynamicMarkerViewBuilder.DynamicPin(poi.providerIconUrl)
        }
    }

    private companion object {
        const val START_ZOOM_IN_GOOGLE_SCALE = 15f
        const val START_ZOOM_WITH_FILTER_IN_GOOGLE_SCALE = 13f
    }
}
