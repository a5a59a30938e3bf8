/*
 * Builds a marker whose main icon sits beside a vertical stack of extra icons. The stack stays
 * hidden until addToIconStack first fills it. Scale pivots and both anchors change once the stack
 * has children, so the pin point stays on the main icon.
 */
package fr.galrotec.feature.aroundme.ui.marker

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.galrotec.feature.aroundme.R

abstract class IconStackMarkerView(context: Context, iconLayout: ViewGroup) :
    AroundMeMarkerView(
        context,
        templateLayout = View.inflate(context, R.layout.marker_template_icon_stack, null) as ViewGroup,
        iconLayout = iconLayout,
    ) {
    private val iconStack = templateLayout.findViewById<LinearLayout>(R.id.icon_stack_container)

    init {
        iconStack.isGone = true
    }

    /**
     * Unlike the base reset, this leaves the main icons in place and only empties and hides the
     * stack.
     */
    override fun reset() {
        setIconSize(Size.NORMAL)
        iconStack.isGone = true
        iconStack.removeAllViews()
    }

    override fun setIconScale(scale: Float) {
        iconLayout.run {
            measure(0, 0)
            // With no stack, the icon shrinks toward its bottom centre. With a stack, it shrinks
            // toward its right middle, and the stack shrinks toward its left middle, so both close
            // toward the seam between them.
            pivotX = if (iconStack.childCount == 0) measuredWidth * 0.5f else measuredWidth.toFloat()
            pivotY = if (iconStack.childCount == 0) measuredHeight.toFloat() else measuredHeight * 0.5f
            scaleX = scale
            scaleY = scale
        }

        iconStack.run {
            measure(0, 0)
            pivotX = 0f
            pivotY = measuredHeight * 0.5f
            scaleX = scale
            scaleY = scale
        }
    }

    override val anchorU: Float
        get() = if (iconStack.childCount == 0) 0.5f
        else {
            // Centre of the scaled icon over the total width. Example: width 90, scaleX 2/3, no
            // end margin, stack 30 gives 45 + 15 = 60, and 60 / 120 = 0.5.
            val anchor = iconLayout.width * 0.5f
            (anchor + anchor * (1 - iconLayout.scaleX)) / (
                    iconLayout.width +
                            (iconLayout.layoutParams.takeIf { it is ViewGroup.MarginLayoutParams }?.let { MarginLayoutParamsCompat.getMarginEnd(it as ViewGroup.MarginLayoutParams) } ?: 0) +
                            iconStack.width
                    )
        }

    override val anchorV: Float
        get() = if (iconStack.childCount == 0) ANCHOR_FULL_SIZE
        else {
            val iconLayoutHeight = iconLayout.height
            val stackHeight = iconStack.height
            // A taller icon anchors at its shrunk bottom edge, e.g. scaleY 2/3 gives 1 - (1/3)/2 ≈
            // 0.833. Otherwise the stack sets the height, e.g. icon 60, scale 1, stack 120 gives
            // 0.5 + 30/120 = 0.75.
            if (iconLayoutHeight > stackHeight) ANCHOR_FULL_SIZE - (1 - iconLayout.scaleY) / 2
            else ANCHOR_HALF_SIZE + iconLayoutHeight * ANCHOR_HALF_SIZE * iconLayout.scaleY / stackHeight
        }

    /**
     * Each stacked icon fills the stack's width. adjustViewBounds lets its height follow the
     * drawable's aspect ratio.
     */
    fun addToIconStack(drawable: Drawable) {
        iconStack.isVisible = true
        iconStack.addView(
            AppCompatImageView(context).apply {
                setImageDrawable(drawable)
                adjustViewBounds = true
            },
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }
}
