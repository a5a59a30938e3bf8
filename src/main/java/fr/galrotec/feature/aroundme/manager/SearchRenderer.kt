/*
 * Draws every search result with the same marker: a blue round pin with a circle icon, registered
 * as a single zoom range at level 0.
 */
package fr.galrotec.feature.aroundme.manager

import android.content.Context

import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.marker.pin.RoundPinMarkerView
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.map.sdk.api.MapController

class SearchRenderer(
    map: MapController,
    filter: ((IsPoiItem) -> Boolean)?,
    private val context: Context
) : Renderer(map) {

    /**
     * configureZoomRanges runs here, after the primary constructor has set context.
     */
    init {
        configureZoomRanges(filter)
    }

    override fun configureZoomRanges(filter: ((IsPoiItem) -> Boolean)?) {
        addZoomRange(MIN_ZOOM_LEVEL) {
            RoundPinMarkerView(context).apply {
                setStyle(style = RoundPinMarkerView.Style.BLUE)
                setIcon(iconRes = R.drawable.design_circle)
                setIconPadding(iconPaddingPx, iconPaddingPx, iconPaddingPx, iconPaddingPx)
            }
        }
    }

    companion object {
        private const val MIN_ZOOM_LEVEL = 0f
        /**
         * Converted once, when the companion object loads, and used as the same inset on all four
         * sides of the icon.
         */
        private val iconPaddingPx = 14.dpToPx
    }
}
