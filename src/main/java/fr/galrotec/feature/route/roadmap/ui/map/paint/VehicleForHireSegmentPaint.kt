/*
 * Paints a segment as a polyline in the colour passed to the constructor, with the main line width
 * and layer; no marker hooks are overridden, so the base class draws only the line.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint

import android.content.Context
import androidx.annotation.ColorInt
import fr.galrotec.feature.route.R
import fr.galrotec.library.map.sdk.api.model.PolylineOptions
import fr.galrotec.library.map.ui.PolylineLayer

class VehicleForHireSegmentPaint(
    context: Context,
    @ColorInt private val lineColor: Int
) : SegmentPaint(context) {

    override fun newPolylineOptions() = PolylineOptions(
        color = lineColor,
        width = context.resources.getDimensionPixelSize(R.dimen.line_width_main).toFloat(),
        zIndex = PolylineLayer.MAIN.zIndex(),
        geodesic = false
    )
}
