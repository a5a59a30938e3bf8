/*
 * Lays pages out horizontally in a RecyclerView and sizes each page as a fraction of the space
 * inside the padding. The value of ratio decides how much of a neighboring page peeks in.
 */
package fr.galrotec.feature.nextstops.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Linear layout manager sizing each page as a ratio of the available width or height.
 */
class PageLinearLayoutManager constructor(context: Context, private val ratio: Float) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    /**
     * Available space excludes padding. For example, a width of 1080 with 40 padding on each side
     * gives 1000.
     */
    private fun getAvailableWidth(): Int {
        return width - paddingStart - paddingEnd
    }

    private fun getAvailableHeight(): Int {
        return height - paddingTop - paddingBottom
    }

    /**
     * Overwrites only the main-axis size. With ratio 0.8 and 1000 available, a page is 800 px
     * wide. The fraction is truncated toward zero.
     */
    private fun applyRatio(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // The vertical case applies only if the orientation is changed after construction, since
        // the constructor fixes it to HORIZONTAL.
        when (orientation) {
            HORIZONTAL -> layoutParams.width = (getAvailableWidth() * ratio).toInt()
            VERTICAL -> layoutParams.height = (getAvailableHeight() * ratio).toInt()
        }
        return layoutParams
    }

    /**
     * All three layout-param factories go through applyRatio, so every child gets the ratio size
     * whichever way its params are created.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(lp)
        return applyRatio(layoutParams)
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(c, attrs)
        return applyRatio(layoutParams)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val layoutParams = super.generateDefaultLayoutParams()
        return applyRatio(layoutParams)
    }
}
