/*
 * Draws walking segments as a dotted, non-clickable line on the main polyline layer, with no
 * start, end or stop markers because the other hooks keep their null defaults.
 */
package fr.galrotec.feature.itineraries.map.paint

import android.content.Context
import android.graphics.Color

import fr.galrotec.domain.itineraries.model.step.WalkSegment
import fr.galrotec.feature.itineraries.R
import fr.galrotec.library.map.sdk.api.model.PolylineOptions
import fr.galrotec.library.map.ui.PolylineLayer

class WalkSegmentPaint(
    context: Context
) : SegmentPaint<WalkSegment>(context) {

    /**
     * Uses black when the segment's polyline has no color; the width is the line_width_main
     * dimension in pixels.
     */
    override fun newPolylineOptions(segment: WalkSegment): PolylineOptions {
        return PolylineOptions(
            width = context.resources.getDimensionPixelSize(R.dimen.line_width_main).toFloat(),
            color = segment.polyline.color ?: Color.BLACK,
            zIndex = PolylineLayer.MAIN.zIndex(),
            isClickable = false,
            pattern = PolylineOptions.Pattern.DOTTED
        )
    }
}
