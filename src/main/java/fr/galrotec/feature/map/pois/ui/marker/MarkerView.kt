package fr.galrotec.feature.map.pois.ui.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import fr.galrotec.feature.map.pois.R

/**
 * Base for map markers drawn to a bitmap. templateLayout must contain a view with id
 * poi_marker_icon_layout_container, and iconLayout is attached there once, at construction.
 */
abstract class MarkerView(
    protected val context: Context,
    protected val templateLayout: ViewGroup,
    protected val iconLayout: ViewGroup
) {

    /**
     * Views the icon layout was inflated with, such as a disc's own icon; reset keeps them.
     */
    private val layoutViews = List(iconLayout.childCount) { iconLayout.getChildAt(it) }

    init {
        // addView throws if iconLayout already has a parent, so each instance needs a freshly
        // inflated iconLayout.
        templateLayout.findViewById<ViewGroup>(R.id.poi_marker_icon_layout_container).addView(iconLayout)
    }

    /**
     * The anchor offset (in range 0..1), expressed as a fraction of the marker width where 0 is left and 1 is right of the marker
     */
    open fun getAnchorU() = 0.5f

    /**
     * The anchor offset (in range 0..1), expressed as a fraction of the marker height where 0 is top and 1 is bottom of the marker
     */
    open fun getAnchorV() = 0.5f

    /**
     * Add a drawable icon on the marker.
     *
     * @param drawable a drawable icon
     * @see .setIcon
     */
    open fun addIcon(drawable: Drawable) {
        val iconView = ImageView(context)
        iconView.setImageDrawable(drawable)
        // Both addIcon overloads give each icon a square box of this one dimension, whatever the
        // drawable's own size.
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.poi_marker_large_pin_icon_size)
        iconLayout.addView(iconView,
            ViewGroup.LayoutParams(iconSize, iconSize)
        )
    }

    /**
     * Add an icon with the given resource id on the marker.
     *
     * @param resId a resource id of the icon
     * @see .setIcon
     */
    open fun addIcon(@DrawableRes resId: Int) {
        val iconView = ImageView(context)
        iconView.setImageResource(resId)
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.poi_marker_large_pin_icon_size)
        iconLayout.addView(iconView,
            ViewGroup.LayoutParams(iconSize, iconSize)
        )
    }

    /**
     * Reset the marker view.
     *
     * This means:
     * * remove all added icons
     * * set icon size to normal
     */
    open fun reset() {
        List(iconLayout.childCount) { iconLayout.getChildAt(it) }
            .filterNot { it in layoutViews }
            .forEach { iconLayout.removeView(it) }
        // After reset the icons sit at the NORMAL scale of two thirds, not at full size.
        setIconSize(Size.NORMAL)
    }

    /**
     * Set a drawable icon on the marker.
     *
     * This method is the same as [MarkerView.addIcon], except that the previous icons are removed.
     *
     * @param drawable a drawable icon
     * @see .addIcon
     */
    open fun setIcon(drawable: Drawable) {
        iconLayout.removeAllViews()
        addIcon(drawable)
    }

    /**
     * Set an icon with the given resource id on the marker.
     *
     * This method is the same as [MarkerView.addIcon], except that the previous icons are removed.
     *
     * @param resId a resource id of the icon
     * @see .addIcon
     */
    open fun setIcon(@DrawableRes resId: Int) {
        iconLayout.removeAllViews()
        addIcon(resId)
    }

    /**
     * Set the icon padding on the marker.
     *
     * @param left a padding at left of the icon
     * @param top a padding at top of the icon
     * @param right a padding at right of the icon
     * @param bottom a padding at bottom of the icon
     */
    open fun setIconPadding(
        @Dimension left: Int, @Dimension top: Int,
        @Dimension right: Int, @Dimension
        bottom: Int
    ) {
        iconLayout.setPadding(left, top, right, bottom)
    }

    /**
     * Set how much the icons are scaled.
     *
     * @param scale the scale factor of the icons
     */
    open fun setIconScale(scale: Float) {
        with(iconLayout) {
            // A zero measure spec is UNSPECIFIED, so the layout takes its wanted size. This gives
            // a valid measured size even before the view is ever laid out.
            measure(0, 0)
            // The pivot is at the bottom centre, so scaling keeps the base of the icons in place.
            // For example, a 60x90 layout pivots at (30, 90).
            pivotX = measuredWidth * ANCHOR_HALF_SIZE
            pivotY = measuredHeight.toFloat()
            scaleX = scale
            scaleY = scale
        }
    }

    /**
     * Set the icon size of the icons.
     *
     * @param size a size of the icons
     */
    open fun setIconSize(size: Size) {
        setIconScale(size.scale)
    }

    /**
     * The template is measured unconstrained, laid out at the origin and drawn into an ARGB_8888
     * bitmap of exactly that size. Bitmap.createBitmap throws if either measured dimension is 0.
     */
    fun toBitmap(): MarkerBitmap {
        with(templateLayout) {
            measure(0, 0)
            layout(0, 0, measuredWidth, measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(
            templateLayout.measuredWidth,
            templateLayout.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        templateLayout.draw(Canvas(bitmap))
        return MarkerBitmap(
            bitmap,
            getAnchorU(),
            getAnchorV()
        )
    }

    enum class Size {
        NORMAL,
        LARGE;

        val scale: Float
            get() = when (this) {
                // NORMAL is two thirds of LARGE, so a 48 px icon draws at 32 px.
                NORMAL -> 0.6666667f
                LARGE -> 1f
            }
    }

    companion object {
        const val ANCHOR_FULL_SIZE = 1f
        const val ANCHOR_HALF_SIZE = 0.5f
    }
}
