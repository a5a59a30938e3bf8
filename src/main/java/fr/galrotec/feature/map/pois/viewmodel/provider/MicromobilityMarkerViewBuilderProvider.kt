/*
 * Picks a micromobility vehicle marker by zoom, using the same thresholds as docking stations. The
 * colour and icon come straight from the provider, with no fallback colour.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.map.pois.ui.builder.DynamicMarkerViewBuilder
import javax.inject.Inject

class MicromobilityMarkerViewBuilderProvider @Inject constructor() {

    @Suppress("MagicNumber")
    internal fun getMarkerViewBuilder(
        poi: MapPoi.Micromobility,
        zoom: Float,
        infrastructuresFilterEnabled: Boolean
    ): DynamicMarkerViewBuilder? {
        val startZoomLevel =
            if (infrastructuresFilterEnabled) START_ZOOM_WITH_FILTER_IN_GOOGLE_SCALE
            else START_ZOOM_IN_GOOGLE_SCALE
        return when {
            // Null means no marker: below 15, or below 13 when the infrastructures filter is
            // enabled. From the start level up to 17 gives a dot, and 17 and above gives a pin.
            zoom < startZoomLevel -> null
            inRange(zoom, startZoomLevel, 17f) ->
                DynamicMarkerViewBuilder.DynamicDot(poi.provider.color)
            else -> DynamicMarkerViewBuilder.DynamicPin(poi.provider.iconUrl)
        }
    }

    private companion object {
        const val START_ZOOM_IN_GOOGLE_SCALE = 15f
        const val START_ZOOM_WITH_FILTER_IN_GOOGLE_SCALE = 13f
    }
}
