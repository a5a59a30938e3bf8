/*
 * Draws wheel segments with the provider's icon as the start marker, a small tinted circle as the
 * end marker, and a line in the segment's resolved color. Bitmaps turns drawables into marker
 * icons, and when it yields null the matching marker is left out. Stop markers keep the base
 * class's null default, so none are drawn.
 */
package fr.galrotec.feature.itineraries.map.paint

import android.content.Context

import fr.galrotec.designcompose.utils.getDrawableFromUrl
import fr.galrotec.domain.itineraries.model.step.WheelSegment
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.map.utils.Bitmaps
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.sdk.api.model.PolylineOptions
import fr.galrotec.library.map.ui.MarkerLayer
import fr.galrotec.library.map.ui.PolylineLayer

class WheelSegmentPaint(
    context: Context,
    private val bitmaps: Bitmaps
) : SegmentPaint<WheelSegment>(context) {

    /**
     * The polyline's own color takes precedence, and the provider's color is used only when that
     * color is null.
     */
    private fun WheelSegment.resolveColor(): Int {
        return polyline.color ?: provider.color
    }

    override fun newStartMarkerOptions(segment: WheelSegment): MarkerOptions? {
        // The icon is loaded from the provider's URL; a null bitmap means there is no start
        // marker.
        val bitmap = bitmaps.vectorToBitmap(
            segment.provider.iconUrl.getDrawableFromUrl(context)
        )
        return if (bitmap != null) {
            // Anchors of 0.5 and 0.5 center the icon on the start point.
            return MarkerOptions(
                icon = bitmap,
                anchorU = 0.5f,
                anchorV = 0.5f,
                zIndex = MarkerLayer.START.zIndex()
            )
        } else {
            null
        }
    }

    override fun newEndMarkerOptions(segment: WheelSegment): MarkerOptions? {
        // A 12 dp circle tinted with the segment's resolved color marks the end point.
        val bitmap = bitmaps.vectorToBitmap(
            drawableRes = R.drawable.design_circle,
            color = segment.resolveColor(),
            size = 12.dpToPx
        )
        return if (bitmap != null) {
            MarkerOptions(
                icon = bitmap,
                anchorU = 0.5f,
                anchorV = 0.5f,
                zIndex = MarkerLayer.END.zIndex()
            )
        } else {
            null
        }
    }

    /**
     * Uses the same width as the walking line, but no pattern is set here, unlike walking
     * segments.
     */
    override fun newPolylineOptions(segment: WheelSegment): PolylineOptions {
        return PolylineOptions(
            width = context.resources.getDimensionPixelSize(R.dimen.line_width_main).toFloat(),
            color = segment.resolveColor(),
            isClickable = false,
            zIndex = PolylineLayer.MAIN.zIndex()
        )
    }
}
