/*
 * Round pin marker with one icon. setIcon, addIcon and setIconPadding all act on the single
 * inflated icon image, over a mask tinted white at construction, rather than adding views. Padding
 * captured when the marker is built lets reset return the icon to its inflated look.
 */
package fr.galrotec.feature.map.pois.ui.marker.pin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.IconStackMarkerView

class RoundPinIconStackMarkerView(context: Context) : IconStackMarkerView(
    context, View.inflate(context, R.layout.poi_marker_round_pin, null) as ViewGroup
) {

    private val maskImage = iconLayout.findViewById<ImageView>(R.id.poi_marker_round_pin_mask)
    private val iconImage = iconLayout.findViewById<ImageView>(R.id.poi_marker_round_pin_icon)
    /**
     * Inflated padding, kept so reset can undo setIconPadding.
     */
    private val paddingLeft = iconImage.paddingLeft
    private val paddingTop = iconImage.paddingTop
    private val paddingRight = iconImage.paddingRight
    private val paddingBottom = iconImage.paddingBottom

    init {
        // The white tint on the mask is set once here; nothing else in this class changes it.
        maskImage.imageTintList = ColorStateList.valueOf(Color.WHITE)
    }

    override fun setIcon(@DrawableRes resId: Int) {
        iconImage.setImageResource(resId)
    }

    override fun setIcon(drawable: Drawable) {
        iconImage.setImageDrawable(drawable)
    }

    override fun setIconPadding(@Dimension left: Int, @Dimension top: Int,
                                @Dimension right: Int, @Dimension bottom: Int) {
        iconImage.setPadding(left, top, right, bottom)
    }

    /**
     * Delegates to setIcon, so a second drawable replaces the first instead of stacking.
     */
    override fun addIcon(drawable: Drawable) {
        setIcon(drawable)
    }

    override fun reset() {
        // The parent reset runs first. Then the image is cleared, since resource id 0 leaves no
        // drawable, and the inflated padding is restored.
        super.reset()
        iconImage.setImageResource(0)
        setIcon(0)
        setIconPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }
}
