/*
 * Extends a marker view with a stack of extra drawables placed beside the main icon, inside the
 * icon-stack template. The stack stays hidden until addToIconStack adds its first image, and reset
 * hides and empties it again. The anchors and scale pivots depend on whether the stack has
 * children. With no children, the icon scales from its bottom centre and anchors there. With
 * children, the icon scales from its right edge and the stack from its left edge, both about their
 * vertical middles, so the two grow away from the gap between them.
 */
package fr.galrotec.feature.map.pois.ui.marker

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import fr.galrotec.feature.map.pois.R

abstract class IconStackMarkerView(
    context: Context,
    iconLayout: ViewGroup
) : MarkerView(
    context,
    View.inflate(context, R.layout.poi_marker_template_icon_stack, null) as ViewGroup,
    iconLayout
) {

    private val iconStack: LinearLayout =
        templateLayout.findViewById(R.id.poi_marker_icon_stack_container)

    init {
        iconStack.isVisible = false
    }

    fun addToIconStack(drawable: Drawable) {
        iconStack.isVisible = true
        val imageView = AppCompatImageView(context)
        imageView.setImageDrawable(drawable)
        imageView.adjustViewBounds = true
        iconStack.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Reads laid-out widths, so it gives meaningful values only after layout. Example: icon 100
     * px, margin 10, stack 40 and scale 1 give 50/150 ≈ 0.33. At scale 0.5 the icon shrinks toward
     * its right-edge pivot, so its centre moves to 75 and the result is 75/150 = 0.5.
     */
    override fun getAnchorU(): Float =
        if (iconStack.childCount == 0) {
            0.5F
        } else {
            // Horizontal center of the icon, shifted by its scaling around the right edge,
            // relative to the total width of icon, margin and stack.
            val iconWidth = iconLayout.width
            val iconLayoutStart = iconWidth * 0.5F
            val iconStackWidth = iconStack.width
            val marginEnd = (iconLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
            (iconLayoutStart + (1 - iconLayout.scaleX) * iconLayoutStart) /
                    (iconWidth + marginEnd + iconStackWidth)
        }

    override fun getAnchorV(): Float =
        if (iconStack.childCount == 0) {
            1F
        } else {
            // The taller of icon and stack decides the vertical anchor.
            val iconHeight = iconLayout.height
            val iconLayoutMiddle = iconHeight * 0.5F
            val iconStackHeight = iconStack.height

            if (iconHeight > iconStackHeight) {
                1F - (1 - iconLayout.scaleY) / 2
            } else {
                // Bottom of the scaled icon when it is centred on the stack. Example: icon 60,
                // stack 100 and scale 1 give 30/100 + 0.5 = 0.8.
                iconLayoutMiddle * iconLayout.scaleY / iconStackHeight + 0.5F
            }
        }

    override fun reset() {
        setIconSize(MarkerView.Size.NORMAL)
        iconStack.isVisible = false
        iconStack.removeAllViews()
    }

    override fun setIconScale(scale: Float) {
        // measure(0, 0) uses an unspecified measure spec, so measuredWidth and measuredHeight are
        // available for the pivots even before layout.
        iconLayout.measure(0, 0)
        iconLayout.pivotX = when {
            iconStack.childCount == 0 -> iconLayout.measuredWidth.toFloat() * 0.5F
            else -> iconLayout.measuredWidth.toFloat()
        }
        iconLayout.pivotY = when {
            iconStack.childCount == 0 -> iconLayout.measuredHeight.toFloat()
            else -> iconLayout.measuredHeight.toFloat() * 0.5F
        }
        iconLayout.scaleX = scale
        iconLayout.scaleY = scale
        iconStack.measure(0, 0)
        iconStack.pivotX = 0F
        iconStack.pivotY = iconStack.measuredHeight.toFloat() * 0.5F
        iconStack.scaleX = scale
        iconStack.scaleY = scale
    }
}
