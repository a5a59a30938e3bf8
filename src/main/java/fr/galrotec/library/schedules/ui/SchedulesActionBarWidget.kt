/*
 * Action bar widget that tints its action button, back icon and loader with one colour and keeps
 * the title centred. It centres the title by giving the spaces on either side equal widths.
 * onMeasure balances the two Space views, and requestLayout or forceLayout mark them to be reset
 * to MATCH_PARENT before the next measure. The two-argument constructor also reads an optional
 * title background and text colour from XML attributes.
 */
package fr.galrotec.library.schedules.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat

import fr.galrotec.library.design.extension.getDrawable
import fr.galrotec.library.design.extension.tint
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

class SchedulesActionBarWidget : ActionBarWidget {

    // <editor-fold desc="Private methods">
    private fun getTitleEndSpace(): Space =
        findViewById(R.id.actionbar_title_space_end)

    private fun getTitleStartSpace(): Space =
        findViewById(R.id.actionbar_title_space_start)
    // </editor-fold>

    // <editor-fold desc="ActionBarWidget">
    override fun applyColor(@ColorInt color: Int) {
        btnActionView.setTextColor(color)
        val colorStateList = ColorStateList.valueOf(color)
        // Only the drawable returned by getDrawable(0) is tinted, and only when there is one.
        btnActionView.getDrawable(0)?.setTintList(colorStateList)
        ImageViewCompat.setImageTintList(btnBackView, colorStateList)
        loaderView.tint(color)
    }

    override val layoutId: Int get() = R.layout.schedules_widget_action_bar

    override val titleView: TextView get() =
        findViewById(R.id.actionbar_title)

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        val titleStartSpace = getTitleStartSpace()
        val titleEndSpace = getTitleEndSpace()

        // Resetting both spaces to MATCH_PARENT lets super.onMeasure work out each side's natural
        // width before the two are compared.
        if (needsSpaceReset) {
            needsSpaceReset = false
            titleStartSpace.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            titleEndSpace.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The narrower space is widened to the wider one's measured width. With start 40 and end
        // 120, the start width becomes 120; equal widths change nothing. The new widths are not
        // used in this pass. They take effect at the next onMeasure, unless a requestLayout or
        // forceLayout in between restores MATCH_PARENT first.
        val titleStartWidth = titleStartSpace.measuredWidth
        val titleEndWidth = titleEndSpace.measuredWidth
        if (titleStartWidth > titleEndWidth) {
            titleEndSpace.layoutParams.width = titleStartWidth
        } else if (titleStartWidth < titleEndWidth) {
            titleStartSpace.layoutParams.width = titleEndWidth
        }
    }

    override fun forceLayout() {
        super.forceLayout()
        needsSpaceReset = true
    }

    override fun requestLayout() {
        super.requestLayout()
        needsSpaceReset = true
    }
    // </editor-fold>

    // <editor-fold desc="Life">
    constructor(context: Context) : super(context)

    /**
     * titleView is found by id, so this relies on the base constructor having already put
     * R.id.actionbar_title in the hierarchy. Attributes left unset keep the layout's own
     * background and text colour.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.SchedulesActionBarWidget
        )
        val titleBackground = array.getDrawable(R.styleable.SchedulesActionBarWidget_actionBarTitleBackground)
        val titleColor = array.getColorStateList(R.styleable.SchedulesActionBarWidget_actionBarTitleColor)
        if (titleBackground != null) {
            titleView.background = titleBackground
        }
        if (titleColor != null) {
            titleView.setTextColor(titleColor)
        }
        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    // </editor-fold>

    // <editor-fold desc="Internal">
    private var needsSpaceReset = true
    // </editor-fold>
}
