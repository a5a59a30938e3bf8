package fr.galrotec.feature.map.pois.ui.marker.pin

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import fr.galrotec.feature.map.pois.R
import fr.galrotec.feature.map.pois.ui.marker.LabelMarkerView

/**
 * Custom POI marker view:
 *
 * * composed with a pin background with a drawable icon on top. 3 styles are available: white, blue and business.
 * * composed with some pin text and subtext.
 * * icon tint support. The tint is white for the blue and business styles.
 *
 *
 * Icon size, padding and background color are also configurable.
 *
 * @see Style
 */
class RectanglePinMarkerView(context: Context) : LabelMarkerView(
    context, View.inflate(
        context,
        R.layout.poi_marker_rectangle_pin,
        null
    ) as ViewGroup
) {

    /**
     * A style picks the pin background tint and, for BLUE and BUSINESS, a white icon tint.
     */
    enum class Style {
        WHITE, BLUE, BUSINESS
    }

    private val pinLayout = iconLayout.findViewById<LinearLayout>(R.id.poi_marker_rectangle_pin_layout)
    private val icon = iconLayout.findViewById<ImageView>(R.id.poi_marker_round_pin_icon)
    private val background = iconLayout.findViewById<RelativeLayout>(R.id.poi_marker_round_pin_background)
    private val rating = iconLayout.findViewById<TextView>(R.id.poi_marker_round_pin_rating)
    /**
     * The layout's own icon padding is captured for reset.
     */
    private val paddingLeft = icon.paddingLeft
    private val paddingTop = icon.paddingTop
    private val paddingRight = icon.paddingRight
    private val paddingBottom = icon.paddingBottom

    init {
        // Init blocks run after the property initializers above, so pinLayout and icon are already
        // set here.
        setStyle(Style.WHITE)
    }

    @ColorInt
    private fun resolveColor(style: Style): Int {
        return when (style) {
            // -1 as a ColorInt is 0xFFFFFFFF, opaque white.
            Style.WHITE, Style.BUSINESS -> -1
            Style.BLUE -> ContextCompat.getColor(context, R.color.ratp_blue)
        }
    }

    @ColorInt
    private fun resolveTint(style: Style): Int? {
        return when (style) {
            // Null clears the icon tint. After BLUE or BUSINESS, setStyle(WHITE) removes the white
            // icon tint.
            Style.WHITE -> null
            Style.BUSINESS -> -1
            Style.BLUE -> -1
        }
    }

    /**
     * This tints the round background view, which is separate from the pin layout that setStyle
     * tints.
     */
    fun setBackgroundColor(@ColorInt color: Int) {
        this.background.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun setPinBackgroundTint(@ColorInt color: Int) {
        pinLayout.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun setIconTint(@ColorInt color: Int) {
        icon.imageTintList = ColorStateList.valueOf(color)
    }

    override fun setIcon(@DrawableRes resId: Int) {
        icon.setImageResource(resId)
    }

    override fun setIcon(drawable: Drawable) {
        icon.setImageDrawable(drawable)
    }

    override fun addIcon(drawable: Drawable) {
        setIcon(drawable)
    }

    override fun setIconPadding(
        @Dimension left: Int, @Dimension top: Int,
        @Dimension right: Int, @Dimension bottom: Int
    ) {
        icon.setPadding(left, top, right, bottom)
    }

    fun setPinText(text: String) {
        // indexOf returns -1 when there is no slash, and setSpan then throws, so the text must
        // contain '/'. For "4.5/5" the index is 3 and "/5" is drawn at 9 dp.
        val index = text.indexOf("/", 0)
        val sb = SpannableString(text)
        // The second argument true makes the size 9 dip, not pixels.
        sb.setSpan(AbsoluteSizeSpan(9, true), index, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        rating.text = sb
    }

    override fun reset() {
        // Style goes back to WHITE first, which sets the pin background to white.
        setStyle(Style.WHITE)
        background.backgroundTintList = null
        icon.setImageResource(0)
        setIcon(0)
        setIconPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        // Icon size back to NORMAL, text and subtext cleared; the layout's own views are kept.
        super.reset()
    }

    fun setStyle(style: Style) {
        setPinBackgroundTint(resolveColor(style))
        val tint = resolveTint(style)
        if (tint != null) {
            setIconTint(tint)
        } else {
            icon.imageTintList = null
        }
    }
}
