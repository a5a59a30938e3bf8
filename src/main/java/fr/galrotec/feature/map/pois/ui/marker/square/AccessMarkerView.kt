/*
 * Shows an access marker whose whole image is a bitmap built by AccessMarkerViewBitmapBuilder from
 * the access number and second subtext, then set into an image view of templateLayout. The map
 * anchor comes from the builder's ratios. Each size change rescales the marker, rebuilds the
 * bitmap and resets the content description.
 */
package fr.galrotec.feature.map.pois.ui.marker.square

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.LabelMarkerView
import fr.galrotec.feature.map.pois.ui.marker.MarkerView
import fr.galrotec.library.design.AccessMarkerViewBitmapBuilder

class AccessMarkerView(
    context: Context,
    private val accessNumber: CharSequence,
    private val subtext2: CharSequence?,
    private val description: CharSequence? = null,
) : LabelMarkerView(
    context,
    View.inflate(context, R.layout.poi_marker_access, null) as ViewGroup
) {

    private val bitmapBuilder = AccessMarkerViewBitmapBuilder(context)
    private val iconView: ImageView = templateLayout.findViewById(R.id.poi_marker_access_icon)

    /**
     * The anchor is read from the builder rather than fixed, so it follows the builder's layout of
     * the bitmap.
     */
    override fun getAnchorU(): Float = bitmapBuilder.anchorRatioX
    override fun getAnchorV(): Float = bitmapBuilder.anchorRatioY

    override fun setIconSize(size: MarkerView.Size) {
        setIconScale(when (size) {
            // NORMAL is drawn at 0.909091 of LARGE's scale of 1.
            MarkerView.Size.NORMAL -> NORMAL_SCALE
            MarkerView.Size.LARGE -> LARGE_SCALE
        })
        updateBitmap()
    }

    private fun updateBitmap() {
        val viewBitmap = bitmapBuilder.buildViewBitmap(accessNumber, subtext2)
        iconView.setImageBitmap(viewBitmap)
        iconView.contentDescription = description
    }

    companion object {
        private const val NORMAL_SCALE = 0.909091f
        private const val LARGE_SCALE = 1f
    }
}
