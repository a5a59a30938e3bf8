/*
 * Decides how a docking station is drawn for the current zoom level and filter state. The result
 * is no builder, a dot, or a pin. The two constants set the zoom at which markers start to appear.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.map.pois.ui.builder.VelibStationMarkerViewBuilder

import javax.inject.Inject

class VelibStationMarkerViewBuilderProvider @Inject constructor() {

    internal fun getMarkerViewBuilder(
        poi: MapPoi.DockingStation,
        zoomLevelInGoogleScale: Float,
        isVelibStationsFilterEnabled: Boolean
    ): VelibStationMarkerViewBuilder? {
        // The filter only changes the first threshold, 13 instead of 15, and both branches share
        // the same 16 bound for dots. For example, zoom 14 returns null when the filter is off
        // because 14 < 15. When the filter is on, 14 is at least 13, so it goes on to the dot
        // check.
        return when (isVelibStationsFilterEnabled) {
            false -> {
                when {
                    // Null means no builder, so the station gets no marker view at this zoom.
                    zoomLevelInGoogleScale < START_ZOOM_IN_GOOGLE_SCALE -> null
                    zoomLevelInGoogleScale.inRange(START_ZOOM_IN_GOOGLE_SCALE, 16f) -> {
                        VelibStationMarkerViewBuilder.GenericDot
                    }
                    else -> {
                        VelibStationMarkerViewBuilder.GenericPin
                    }
                }
            }
            true -> {
                when {
                    zoomLevelInGoogleScale < START_ZOOM_WITH_FILTER_IN_GOOGLE_SCALE -> null
                    zoomLevelInGoogleScale.inRange(START_ZOOM_WITH_FILTER_IN_GOOGLE_SCALE, 16f) -> {
                        VelibStationMarkerViewBuilder.GenericDot
                    }
                    else -> {
                        VelibStationMarkerViewBuilder.GenericPin
                    }
                }
            }
        }
    }

    private companion object {
        const val START_ZOOM_IN_GOOGLE_SCALE = 15f
        const val START_ZOOM_WITH_FILTER_IN_GOOGLE_SCALE = 13f
    }
}
