/*
 * Action bar that keeps its title centered by balancing two Space views on either side of it. Each
 * layout request sets spacesPending, so the next onMeasure first resets both spaces to
 * MATCH_PARENT, measures, then copies the wider space's width onto the narrower one. The
 * two-argument constructor also applies a title background and text color from XML attributes, and
 * applyColor tints the action button, back button and loader with one color.
 */
package fr.galrotec.feature.transit.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.Space
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat
import fr.galrotec.feature.transit.R
import fr.galrotec.library.design.extension.getDrawable
import fr.galrotec.library.design.extension.tint
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

class TransitActionBarWidget : ActionBarWidget {

    /**
     * True when the spaces must be reset to MATCH_PARENT before the next measure; it starts true
     * so the first measure does the reset.
     */
    private var spacesPending: Boolean = true

    override val layoutId: Int get() = R.layout.transit_widget_action_bar

    override val titleView: TextView
        get() = findViewById(R.id.actionbar_title)

    private val titleOffsetView: Space
        get() = findViewById(R.id.actionbar_title_space_start)

    private val titleCentralizationView: Space
        get() = findViewById(R.id.actionbar_title_space_end)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.TransitActionBarWidget)
            .apply {
                val backgroundTitle = getDrawable(R.styleable.TransitActionBarWidget_actionBarTitleBackground)
                val colorStateList = getColorStateList(R.styleable.TransitActionBarWidget_actionBarTitleColor)

                if (backgroundTitle != null)
                    titleView.background = backgroundTitle

                if (colorStateList != null)
                    titleView.setTextColor(colorStateList)
            }.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each property getter calls findViewById, so the views are looked up once here and reused
        // for the rest of the pass.
        val titleOffsetView = titleOffsetView
        val titleCentralizationView = titleCentralizationView

        if (spacesPending) {
            spacesPending = false
            titleOffsetView.layoutParams.width = LayoutParams.MATCH_PARENT
            titleCentralizationView.layoutParams.width = LayoutParams.MATCH_PARENT
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val staticSpaceWidth = titleOffsetView.measuredWidth
        val centralizationSpaceWidth = titleCentralizationView.measuredWidth

        // For example, an offset of 48 px and an end space of 16 px make the end space 48 px,
        // while equal widths change nothing. The new width is read only by a later measure pass,
        // since no layout is requested here.
        when {
            staticSpaceWidth > centralizationSpaceWidth ->
                titleCentralizationView.layoutParams.width = staticSpaceWidth

            staticSpaceWidth < centralizationSpaceWidth ->
                titleOffsetView.layoutParams.width = centralizationSpaceWidth
        }
    }

    override fun forceLayout() {
        super.forceLayout()
        // Set after super so the following measure starts again from MATCH_PARENT widths.
        spacesPending = true
    }

    override fun requestLayout() {
        super.requestLayout()
        spacesPending = true
    }

    override fun applyColor(@ColorInt color: Int) {
        btnActionView.setTextColor(color)

        val tintColor = ColorStateList.valueOf(color)

        btnActionView.getDrawable(0)?.setTintList(tintColor)

        ImageViewCompat.setImageTintList(btnBackView, tintColor)

        loaderView.tint(color)
    }
}
