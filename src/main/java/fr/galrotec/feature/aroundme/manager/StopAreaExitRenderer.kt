/*
 * Draws a station exit marker in three forms, registered at construction. Zoom 15 gets a plain
 * square, zoom 16 the exit number, and zoom 17 the number with its label. RendererManager reads
 * DEFAULT_ZOOM_LEVEL_NUMBER to key the zoom 16 bitmaps by exit number alone.
 */
package fr.galrotec.feature.aroundme.manager

import android.content.Context

import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.StopAreaExitItem
import fr.galrotec.feature.aroundme.ui.marker.square.ExitMarkerView
import fr.galrotec.feature.aroundme.ui.marker.square.SquareMarkerView
import fr.galrotec.library.map.sdk.api.MapController

class StopAreaExitRenderer(
    map: MapController,
    filter: ((IsPoiItem) -> Boolean)?,
    private val context: Context,
    private val stopAreaExitItem: StopAreaExitItem
) : Renderer(map) {

    init {
        configureZoomRanges(filter)
    }

    override fun configureZoomRanges(filter: ((IsPoiItem) -> Boolean)?) {
        addZoomRange(DEFAULT_ZOOM_LEVEL_DOT) {
            SquareMarkerView(context)
        }

        // When the exit has no name, the default access string resource is used as the label. It
        // is resolved once and shared by both ExitMarkerView ranges.
        val label = stopAreaExitItem.name ?: context.getText(R.string.access_marker_default_label)
        addZoomRange(
            DEFAULT_ZOOM_LEVEL_NUMBER,
            stopAreaExitItem.number
        ) {
            ExitMarkerView(context).apply {
                setData(
                    number = stopAreaExitItem.number,
                    forceLabel = label,
                    text = false
                )
            }
        }

        // Same data as the zoom 16 view except that text is true, so this form also shows the
        // label.
        addZoomRange(
            DEFAULT_ZOOM_LEVEL_LABEL,
            stopAreaExitItem.number
        ) {
            ExitMarkerView(context).apply {
                setData(
                    number = stopAreaExitItem.number,
                    forceLabel = label,
                    text = true
                )
            }
        }
    }

    companion object {
        const val DEFAULT_ZOOM_LEVEL_NUMBER = 16.0f
        const val DEFAULT_ZOOM_LEVEL_LABEL = 17.0f
        const val DEFAULT_ZOOM_LEVEL_DOT = 15.0f
    }
}
