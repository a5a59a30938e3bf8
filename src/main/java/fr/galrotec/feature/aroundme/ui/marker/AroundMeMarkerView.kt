/*
 * Renders a map marker as a bitmap from a view template that holds a swappable icon area. The
 * constructor attaches the icon layout to the template's container. Callers then fill it with
 * icons and set its scale. toBitmap then measures, lays out and draws the whole template, pairing
 * the image with anchor fractions. Subclasses change the anchor and scaling to fit their own
 * templates.
 */
package fr.galrotec.feature.aroundme.ui.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.manager.MarkerBitmap

abstract class AroundMeMarkerView(protected val context: Context, protected val templateLayout: ViewGroup, protected val iconLayout: ViewGroup) {
    // Anchor of the marker bitmap, as a fraction of its width and height
    open val anchorU: Float
        get() = ANCHOR_HALF_SIZE
    open val anchorV: Float
        get() = ANCHOR_HALF_SIZE

    companion object {
        const val ANCHOR_HALF_SIZE = 0.5f
        const val ANCHOR_FULL_SIZE = 1f
    }

    /**
     * Runs once per instance, so the icon layout sits in the template before any icon is added or
     * any bitmap is drawn.
     */
    init {
        templateLayout.findViewById<ViewGroup>(R.id.icon_layout_container).addView(iconLayout)
    }

    /**
     * Removes every icon and sets the scale back to NORMAL, which is two thirds.
     */
    open fun reset() {
        iconLayout.removeAllViews()
        setIconSize(Size.NORMAL)
    }

    open fun addIcon(@DrawableRes resId: Int) {
        val imageView = ImageView(context).apply {
            setImageResource(resId)
        }
        // Each icon is a square sized by the large pin dimension. The smaller NORMAL look comes
        // only from the view scale, not from this size.
        val size = context.resources.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_size)
        iconLayout.addView(imageView, ViewGroup.LayoutParams(size, size))
    }

    open fun addIcon(drawable: Drawable) {
        val imageView = ImageView(context).apply {
            setImageDrawable(drawable)
        }
        val size = context.resources.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_size)
        iconLayout.addView(imageView, ViewGroup.LayoutParams(size, size))
    }

    open fun setIcon(@DrawableRes resId: Int) {
        iconLayout.removeAllViews()
        addIcon(resId)
    }

    open fun setIcon(url: String) {
        iconLayout.removeAllViews()
        // Glide fills the ImageView asynchronously. The layout params fix its size whatever image
        // later arrives.
        val imageView = ImageView(context).apply { Glide.with(context).load(url).into(this) }
        val size = context.resources.getDimensionPixelSize(R.dimen.aroundme_large_pin_icon_size)
        iconLayout.addView(imageView, ViewGroup.LayoutParams(size, size))
    }

    open fun setIcon(drawable: Drawable) {
        iconLayout.removeAllViews()
        addIcon(drawable)
    }

    open fun setIconPadding(@Dimension left: Int, @Dimension top: Int, @Dimension right: Int, @Dimension bottom: Int) {
        iconLayout.setPadding(left, top, right, bottom)
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the size is the content's natural size. The pivot
     * is at the bottom centre so the pin's tip stays put, e.g. a 90x120 layout pivots at (45,
     * 120).
     */
    open fun setIconScale(scale: Float) = iconLayout.run {
        measure(0, 0)
        pivotX = measuredWidth * 0.5f
        pivotY = measuredHeight.toFloat()
        scaleX = scale
        scaleY = scale
    }

    open fun setIconSize(size: Size) {
        setIconScale(size.scale)
    }

    /**
     * Measuring and laying out at the origin is needed before draw, since a detached view has no
     * size of its own. Anchors are read after layout so overrides that use width or height see
     * current values.
     */
    fun toBitmap(): MarkerBitmap {
        templateLayout.run {
            measure(0, 0)
            layout(0, 0, measuredWidth, measuredHeight)
            return MarkerBitmap(
                Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                    .apply {
                        Canvas(this).run {
                            templateLayout.draw(this)
                        }
                    },
                anchorU,
                anchorV,
            )
        }
    }

    enum class Size(val scale: Float) {
        NORMAL(2 / 3f),
        LARGE(1f),
    }
}
