/*
 * Supplies the map style for walking segments: a black, dotted, non-geodesic polyline on the main
 * layer's z-index.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint

import android.content.Context
import android.graphics.Color
import fr.galrotec.feature.route.R
import fr.galrotec.library.map.sdk.api.model.PolylineOptions
import fr.galrotec.library.map.ui.PolylineLayer

class WalkSegmentPaint(context: Context) : SegmentPaint(context) {

    override fun newPolylineOptions(): PolylineOptions {
        // The width is read from resources on every call as whole pixels, then converted to the
        // float the options expect.
        return PolylineOptions(
            strokeWidthPx = context.resources.getDimensionPixelSize(R.dimen.line_width_main).toFloat(),
            strokeColor = Color.BLACK,
            zoomIndex = PolylineLayer.MAIN.zIndex(),
            geodesic = false,
            pattern = PolylineOptions.Pattern.DOTTED
        )
    }
}
