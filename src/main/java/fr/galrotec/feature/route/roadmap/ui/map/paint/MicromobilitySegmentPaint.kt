/*
 * Draws a micromobility segment in its provider's colour. This uses a main-width polyline that is
 * not clickable, plus two markers centred on their points. The start marker is the provider icon,
 * loaded from its URL through toDrawableSync before it is converted to a bitmap. The end marker is
 * a circle drawable tinted with the provider colour at 12 dp. Either marker is null when its
 * bitmap conversion returns null.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint

import android.content.Context
import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.utils.Bitmaps
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.glidehelper.toDrawableSync
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.sdk.api.model.PolylineOptions
import fr.galrotec.library.map.ui.MarkerLayer
import fr.galrotec.library.map.ui.PolylineLayer

class MicromobilitySegmentPaint(
    context: Context,
    private val bitmaps: Bitmaps,
    val provider: Provider,
) : SegmentPaint(context) {

    /**
     * The circle is tinted with provider.color and sized to 12 dp converted to pixels. The END
     * layer keeps it distinct from the START marker.
     */
    override fun newEndMarkerOptions() = bitmaps
        .vectorToBitmap(R.drawable.design_circle, provider.color, 12.dpToPx)
        ?.let {
            MarkerOptions(
                bitmap = it,
                anchorRatioX = 0.5f,
                anchorRatioY = 0.5f,
                zIndex = MarkerLayer.END.zIndex(),
            )
        }

    /**
     * The dimension resource is read in pixels and converted to Float, as the width requires.
     */
    override fun newPolylineOptions() = PolylineOptions(
        width = context.resources.getDimensionPixelSize(R.dimen.line_width_main).toFloat(),
        color = provider.color,
        zIndex = PolylineLayer.MAIN.zIndex(),
        clickable = false,
    )

    /**
     * The icon drawable is obtained synchronously on the calling thread before conversion.
     */
    override fun newStartMarkerOptions() = bitmaps
        .vectorToBitmap(provider.iconUrl.toDrawableSync(context))
        ?.let {
            MarkerOptions(
                bitmap = it,
                anchorRatioX = 0.5f,
                anchorRatioY = 0.5f,
                zIndex = MarkerLayer.START.zIndex(),
            )
        }
}
