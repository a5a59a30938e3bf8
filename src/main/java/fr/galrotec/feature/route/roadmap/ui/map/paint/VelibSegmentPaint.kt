/*
 * Paints a segment in a fixed resource colour: a polyline at the main width and layer, an icon
 * marker at the start, and a 12 dp circle tinted in the line colour at the end. The stop hook is
 * not overridden, so no stop markers are drawn between the points.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.utils.Bitmaps
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.sdk.api.model.PolylineOptions
import fr.galrotec.library.map.ui.MarkerLayer
import fr.galrotec.library.map.ui.PolylineLayer

class VelibSegmentPaint(context: Context, private val bitmaps: Bitmaps) : SegmentPaint(context) {

    @ColorInt
    private val lineColor = ContextCompat.getColor(context, R.color.velib_yellow)

    /**
     * If the vector cannot be turned into a bitmap, no start options are returned and the base
     * class skips the start marker.
     */
    override fun newStartMarkerOptions() = bitmaps.vectorToBitmap(
        vectorResId = R.drawable.ic_velib
    )?.let {
        MarkerOptions(
            icon = it,
            anchorU = 0.5f,
            anchorV = 0.5f,
            zIndex = MarkerLayer.START.zIndex()
        )
    }

    /**
     * The end marker likewise disappears when the circle bitmap cannot be built.
     */
    override fun newEndMarkerOptions() = bitmaps.vectorToBitmap(
        vectorResId = R.drawable.design_circle,
        color = lineColor,
        sizeInPx = 12.dpToPx
    )?.let {
        MarkerOptions(
            icon = it,
            anchorU = 0.5f,
            anchorV = 0.5f,
            zIndex = MarkerLayer.END.zIndex()
        )
    }

    override fun newPolylineOptions() = PolylineOptions(
        color = lineColor,
        width = context.resources.getDimensionPixelSize(R.dimen.line_width_main).toFloat(),
        zIndex = PolylineLayer.MAIN.zIndex(),
        geodesic = false
    )
}
