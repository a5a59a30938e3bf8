/*
 * Sets up bus stop markers in two zoom ranges: a plain rectangular pin with the bus icon, then a
 * pin that also stacks the drawable of every serving line. configureZoomRanges clears and re-adds
 * both ranges, choosing the filtered or default levels depending on whether the filter targets bus
 * stops. Under a bus stop filter the plain pin appears from 13 instead of 16, and the icon stack
 * always starts at 17.
 */
package fr.galrotec.feature.aroundme.manager

import android.content.Context
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.BusStopItem
import fr.galrotec.feature.aroundme.ui.marker.pin.RectangularPinIconStackMarkerView
import fr.galrotec.feature.aroundme.ui.marker.pin.RectangularPinMarkerView
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter
import fr.galrotec.library.map.sdk.api.MapController

class BusStopRenderer(
    map: MapController,
    filter: ((IsPoiItem) -> Boolean)?,
    private val context: Context,
    private val busStopItem: BusStopItem
) : Renderer(map) {

    companion object {
        const val MIN_ZOOM_LEVEL = 13f
        const val DEFAULT_ZOOM_LEVEL_PIN = 16f
        const val DEFAULT_ZOOM_LEVEL_PIN_WITH_ICON_STACK = 17f
        const val FILTERED_ZOOM_LEVEL_PIN = 13f
        const val FILTERED_ZOOM_LEVEL_PIN_WITH_ICON_STACK = 17f
    }

    init {
        configureZoomRanges(filter)
    }

    private fun addPinZoomRanges(pinZoomLevel: Float, pinWithIconStackZoomLevel: Float) {
        addZoomRange(pinZoomLevel) {
            RectangularPinMarkerView(context).apply {
                setIcon(R.drawable.ic_generic_bus_no_bg)
            }
        }
        // This range also passes the stop area name to addZoomRange along with the level.
        addZoomRange(pinWithIconStackZoomLevel, busStopItem.stopAreaName) {
            RectangularPinIconStackMarkerView(context).apply {
                setIcon(R.drawable.ic_generic_bus_no_bg)
                // Flattens every value list of the lines map into one sequence and stacks each
                // line's drawable in map iteration order.
                busStopItem.lines
                    .flatMap { it.value }
                    .forEach { addToIconStack(it.lineDrawable) }
            }
        }
    }

    private fun isBusStopFilter(filter: ((IsPoiItem) -> Boolean)?): Boolean {
        // Since && binds tighter than ||, this reads as (TransportModeFilter and isBusStop) or
        // (MarkerFilterSet and isBusStop); each is check smart-casts before the call, and a null
        // filter yields false.
        return filter is TransportModeFilter && filter.isBusStop() || filter is MarkerFilterSet && filter.isBusStop()
    }

    override fun configureZoomRanges(filter: ((IsPoiItem) -> Boolean)?) {
        clearZoomRanges()

        when {
            isBusStopFilter(filter) -> addPinZoomRanges(FILTERED_ZOOM_LEVEL_PIN, FILTERED_ZOOM_LEVEL_PIN_WITH_ICON_STACK)
            else -> addPinZoomRanges(DEFAULT_ZOOM_LEVEL_PIN, DEFAULT_ZOOM_LEVEL_PIN_WITH_ICON_STACK)
        }
    }

}
