/*
 * Draws a round pin marker from an inflated layout whose mask, icon and background image views are
 * looked up in iconLayout. A Style tints the mask and either tints the icon or restores the icon
 * tint the layout came with, while the background colour is applied as a colour filter. The icon
 * view's padding and tint are captured at construction, so reset can restore them before passing
 * on to LabelMarkerView.reset. Style WHITE is applied both at init and in reset.
 */
package fr.galrotec.feature.map.pois.ui.marker.pin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.LabelMarkerView

class RoundPinMarkerView(context: Context) : LabelMarkerView(
    context,
    View.inflate(context, R.layout.poi_marker_round_pin, /* root = */ null) as ViewGroup
) {

    private val maskView: ImageView = iconLayout.findViewById(R.id.poi_marker_round_pin_mask)
    private val iconView: ImageView = iconLayout.findViewById(R.id.poi_marker_round_pin_icon)
    private val backgroundView: ImageView =
        iconLayout.findViewById(R.id.poi_marker_round_pin_background)

    /**
     * These are read from the freshly inflated icon view. Property initializers run before the
     * init block, so they hold the layout's values rather than anything setStyle writes.
     */
    private val paddingLeft: Int = iconView.paddingLeft
    private val paddingTop: Int = iconView.paddingTop
    private val paddingRight: Int = iconView.paddingRight
    private val paddingBottom: Int = iconView.paddingBottom
    private val iconTint: ColorStateList? = iconView.imageTintList

    init {
        setStyle(Style.WHITE)
    }

    @ColorInt
    private fun Style.resolveColor(): Int = when (this) {
        // BUSINESS shares WHITE's white mask and differs only in the icon tint below.
        Style.WHITE, Style.BUSINESS -> Color.WHITE
        Style.BLUE -> ContextCompat.getColor(context, R.color.ratp_blue)
    }

    @ColorInt
    private fun Style.tintColor(): Int? = when (this) {
        // Null means keep the layout's own icon tint (see setStyle).
        Style.WHITE -> null
        Style.BLUE, Style.BUSINESS -> Color.WHITE
    }

    private fun setMaskTint(@ColorInt tint: Int) {
        maskView.imageTintList = ColorStateList.valueOf(tint)
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        backgroundView.setColorFilter(color)
    }

    override fun setIcon(@DrawableRes drawableId: Int) {
        iconView.setImageResource(drawableId)
    }

    override fun setIcon(drawable: Drawable) {
        iconView.setImageDrawable(drawable)
    }

    override fun addIcon(drawable: Drawable) = setIcon(drawable)

    override fun setIconPadding(
        @Dimension left: Int,
        @Dimension top: Int,
        @Dimension right: Int,
        @Dimension bottom: Int,
    ) {
        iconView.setPadding(left, top, right, bottom)
    }

    private fun setIconTint(@ColorInt color: Int) {
        iconView.imageTintList = ColorStateList.valueOf(color)
    }

    override fun reset() {
        setStyle(Style.WHITE)
        backgroundView.clearColorFilter()
        // Resource id 0 leaves the icon view without an image.
        iconView.setImageResource(0)
        setIcon(/* drawableId = */ 0)
        // Restores the padding captured from the layout, undoing any setIconPadding call.
        setIconPadding(
            left = paddingLeft,
            top = paddingTop,
            right = paddingRight,
            bottom = paddingBottom,
        )
        // Icon size back to NORMAL, text and subtext cleared; the layout's own views are kept.
        super.reset()
    }

    fun setStyle(style: Style) {
        setMaskTint(style.resolveColor())
        // For example, BLUE gives a ratp_blue mask and a white icon. WHITE gives a white mask and
        // puts back the captured iconTint, which may itself be null.
        style.tintColor()?.let(::setIconTint) ?: run { iconView.imageTintList = iconTint }
    }

    enum class Style {
        WHITE, BLUE, BUSINESS
    }
}
