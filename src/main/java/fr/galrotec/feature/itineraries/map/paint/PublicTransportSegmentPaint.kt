/*
 * Styles a public transport leg. The polyline takes the leg's polyline colour or the line's
 * background colour, and it is dashed under high disruption. The start marker shows the line icon,
 * with a disruption icon added when the line situation provides one. The end and stop markers are
 * circles in the same colour, at two sizes.
 */
package fr.galrotec.feature.itineraries.map.paint

import android.content.Context
import android.graphics.Bitmap
import fr.galrotec.domain.itineraries.model.step.PublicTransportSegment
import fr.galrotec.domain.traffic.models.TrafficDisruptionLevel
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.map.utils.Bitmaps
import fr.galrotec.library.core.android.converters.LineIconConverter
import fr.galrotec.library.core.android.converters.getDisruptionIcon
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.sdk.api.model.PolylineOptions
import fr.galrotec.library.map.ui.MarkerLayer
import fr.galrotec.library.map.ui.PolylineLayer

class PublicTransportSegmentPaint(
    context: Context,
    private val bitmaps: Bitmaps,
    private val lineIconConverter: LineIconConverter
) : SegmentPaint<PublicTransportSegment>(context) {

    /**
     * The polyline, the end marker and the stop markers all call this, so they share one colour;
     * the polyline's own colour wins over the line's background colour.
     */
    private fun resolveLineColor(segment: PublicTransportSegment): Int {

        return segment.polyline.color ?: segment.line.backgroundColor

    }

    override fun newPolylineOptions(segment: PublicTransportSegment): PolylineOptions {

        val situation = segment.lineSituation

        return PolylineOptions(

            width = context.resources.getDimensionPixelSize(R.dimen.line_width_main).toFloat(),

            color = resolveLineColor(segment),

            zIndex = PolylineLayer.MAIN.zIndex(),


            pattern = when (situation?.disruptionLevel) {

                // Only HIGH disruption gives a dashed line. A null situation, a null level or any
                // other level stays solid.
                TrafficDisruptionLevel.HIGH -> PolylineOptions.Pattern.DASHED

                else -> PolylineOptions.Pattern.SOLID

            }

        )

    }

    /**
     * Without an icon type in the line situation, the marker is the plain line icon. Otherwise the
     * disruption drawable is put on the bottom-right corner of the line icon bitmap.
     */
    override fun newStartMarkerOptions(segment: PublicTransportSegment): MarkerOptions {

        val lineIconRes = lineIconConverter.getLineIcon(segment.line)

        val sandWatchRes = segment.lineSituation?.assets?.iconType?.let { type ->

            type.getDisruptionIcon()

        }

        val bitmap: Bitmap? = when (sandWatchRes) {

            null -> bitmaps.vectorToBitmap(lineIconRes)

            else -> {

                // The !! throws a NullPointerException if the drawable cannot be loaded, rather
                // than falling back to the plain icon.
                val sandWatchIcon = context.getDrawableCompat(sandWatchRes)!!

                bitmaps.addBitmapToBottomRightCorner(lineIconRes, sandWatchIcon)

            }

        }

        return MarkerOptions(

            icon = bitmap,

            anchorU = 0.5f,

            anchorV = 0.5f,

            zIndex = MarkerLayer.START.zIndex()

        )

    }

    /**
     * The end marker is the design_circle tinted with the line colour at 12 dp, larger than the 8
     * dp stop circles.
     */
    override fun newEndMarkerOptions(segment: PublicTransportSegment): MarkerOptions {

        return MarkerOptions(

            icon = bitmaps.vectorToBitmap(R.drawable.design_circle, resolveLineColor(segment), 12.dpToPx),

            anchorU = 0.5f,

            anchorV = 0.5f,

            zIndex = MarkerLayer.END.zIndex()

        )

    }

    /**
     * Stop markers use the same tinted circle at 8 dp, on the STOP layer.
     */
    override fun newStopMarkerOptions(segment: PublicTransportSegment): MarkerOptions {

        return MarkerOptions(

            icon = bitmaps.vectorToBitmap(R.drawable.design_circle, resolveLineColor(segment), 8.dpToPx),

            anchorU = 0.5f,

            anchorV = 0.5f,

            zIndex = MarkerLayer.STOP.zIndex(),


        )

    }

}
