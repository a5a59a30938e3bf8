/*
 * Paints a public transport segment in its line's colour and marks disruption on it. prepare must
 * run first: it derives lineColor and the start icon from the segment's line assets, then calls
 * the base prepare, which invokes the marker and polyline hooks that read those fields. The impact
 * level given to the constructor picks a dashed line and a badge on the start icon, while each
 * stop's own impact level picks a red cross instead of a small circle.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.details.IsSegmentDetails
import fr.galrotec.domain.itineraries.model.details.PublicTransportSegmentDetails
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.utils.Bitmaps
import fr.galrotec.library.core.domain.StopAreaDrawableProvider
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.toLayerDrawable
import fr.galrotec.library.design.manager.TransportIconManager
import fr.galrotec.library.itinerary.data.converter.SegmentLineToAssetsConverter
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.sdk.api.model.PolylineOptions
import fr.galrotec.library.map.ui.MarkerLayer
import fr.galrotec.library.map.ui.PolylineLayer

class PublicTransportSegmentPaint(
    context: Context,
    private val bitmaps: Bitmaps,
    private val transportIconManager: TransportIconManager,
    private val impactPerturbation: ImpactPerturbation?,
    private val stopAreaDrawableProvider: StopAreaDrawableProvider,
    private val segmentLineToAssetsConverter: SegmentLineToAssetsConverter
) : SegmentPaint(context) {

    /**
     * Set only in prepare, when a line icon can be built; newStartMarkerOptions reads it.
     */
    private var startIcon : Bitmap? = null

    /**
     * Filled from the line assets in prepare; it stays 0 when the segment has no line to convert.
     */
    @ColorInt
    private var lineColor = 0

    /**
     * Uses the line icon, with an opaque background added when needed. Only when there is no line
     * icon does it fall back to the stop area icon for the group id: layered on a white round
     * background for id 1, on a white rectangular one for ids 2 to 7, and alone for any other id.
     * Returns null when both the icon and the id are null.
     */
    private fun createLineIcon(
        lineIcon: Drawable?,
        groupOfLinesId: Int?
    ): Drawable? {
        var icon: Drawable? = lineIcon?.let { transportIconManager.addOpaqueBackgroundIfNecessary(drawable = it, groupOfLinesId = groupOfLinesId) }

        if (lineIcon == null) {
            groupOfLinesId?.let {
                val background = when (it) {
                    1 -> context.getDrawableCompat(R.drawable.bg_white_round_icon)
                    2,
                    3,
                    4,
                    5,
                    6,
                    7 -> context.getDrawableCompat(R.drawable.bg_white_rectangular_icon)
                    else -> null
                }
                val stopAreaIcon = stopAreaDrawableProvider.getStopAreaIcon(setOf(it))
                // Without a background, the stop area icon is used alone
                icon = background?.let { drawable -> arrayOf(drawable, stopAreaIcon).toLayerDrawable() } ?: stopAreaIcon
            }
        }

        return icon
    }

    override fun newEndMarkerOptions() = MarkerOptions(
        icon = bitmaps.vectorToBitmap(
            vectorResId = R.drawable.design_circle,
            color = lineColor,
            sizeInPx = 12.dpToPx
        ),
        anchorU = 0.5f,
        anchorV = 0.5f,
        zIndex = MarkerLayer.END.zIndex()
    )

    override fun newPolylineOptions() = PolylineOptions(
        color = lineColor,
        width = context.resources.getDimensionPixelSize(R.dimen.line_width_main).toFloat(),
        zIndex = PolylineLayer.MAIN.zIndex(),
        geodesic = false,
        pattern = impactPerturbation?.let {
            // Only CRITICAL gives a dashed line; any other value, or a null impact, gives a solid
            // one.
            when (it) {
                ImpactPerturbation.CRITICAL -> PolylineOptions.Pattern.DASHED
                else -> PolylineOptions.Pattern.SOLID
            }
        } ?: PolylineOptions.Pattern.SOLID
    )

    override fun newStartMarkerOptions() = MarkerOptions(
        icon = startIcon,
        anchorU = 0.5f,
        anchorV = 0.5f,
        zIndex = MarkerLayer.START.zIndex()
    )

    /**
     * A stop whose own impact is CRITICAL shows a 14 dp red cross drawn without a tint; any other
     * stop shows an 8 dp circle in the line colour.
     */
    override fun newStopMarkerOptions(stopImpactPerturbation: ImpactPerturbation?) = MarkerOptions(
        icon = if (stopImpactPerturbation == ImpactPerturbation.CRITICAL) {
                bitmaps.vectorToBitmap(
                    vectorResId = R.drawable.ic_cross_red_outlined,
                    color = null,
                    sizeInPx = 14.dpToPx
                )
            } else {
                bitmaps.vectorToBitmap(
                    vectorResId = R.drawable.design_circle,
                    color = lineColor,
                    sizeInPx = 8.dpToPx
                )
            },
        alphaMode = false,
        anchorU = 0.5f,
        anchorV = 0.5f,
        zIndex = MarkerLayer.STOP.zIndex()
    )

    /**
     * The cast means this must only receive PublicTransportSegmentDetails; any other type throws
     * ClassCastException.
     */
    override fun prepare(segmentDetails: IsSegmentDetails, itinerary: Itinerary, minStopZoomLevelVisibility: Float?) {
        val details = segmentDetails as PublicTransportSegmentDetails
        val lines = details.lines
        val line = details.line

        val assets = line?.let { segmentLineToAssetsConverter.convert(line) }

        lineColor = assets?.color ?: 0

        val groupOfLinesId = lines?.id

        val lineIcon = assets?.icon
        val icon = createLineIcon(lineIcon, groupOfLinesId)
        icon?.let {
            // ALERT and CRITICAL each overlay their own badge at the icon's bottom-right corner;
            // any other value just converts the drawable to a bitmap.
            startIcon = when (impactPerturbation) {
                ImpactPerturbation.ALERT -> bitmaps.addBitmapToBottomRightCorner(
                    baseBitmap = icon,
                    extraBitmap = context.getDrawableCompat(R.drawable.ic_perturbation_alert)!!
                )
                ImpactPerturbation.CRITICAL -> bitmaps.addBitmapToBottomRightCorner(
                    backgroundDrawable = icon,
                    indiceDrawable = context.getDrawableCompat(R.drawable.ic_perturbation_critical)!!
                )
                else -> bitmaps.vectorToBitmap(it)
            }
        }

        // Must come last, because the base prepare calls the new*Options hooks, which read
        // lineColor and startIcon set above.
        super.prepare(segmentDetails, itinerary, minStopZoomLevelVisibility)
    }
}
