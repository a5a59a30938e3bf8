/*
 * Paints a segment as a plain polyline in a fixed resource colour, using the main line width and
 * main polyline layer; only newPolylineOptions is overridden, so the base class draws no start,
 * end or stop markers.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import fr.galrotec.feature.route.R
import fr.galrotec.library.map.sdk.api.model.PolylineOptions
import fr.galrotec.library.map.ui.PolylineLayer

class PersonalSegmentPaint(context: Context) : SegmentPaint(context) {

    @ColorInt
    private val lineColor = ContextCompat.getColor(context, R.color.ratp_green)

    override fun newPolylineOptions() = PolylineOptions(
        color = lineColor,
        width = context.resources.getDimensionPixelSize(R.dimen.line_width_main).toFloat(),
        zIndex = PolylineLayer.MAIN.zIndex(),
        geodesic = false
    )
}
