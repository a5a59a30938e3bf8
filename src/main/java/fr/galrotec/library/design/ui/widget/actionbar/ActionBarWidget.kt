/*
 * Provides the standard action bar. It fixes the bar's minimum height from a dimension resource,
 * supplies its layout to the parent class, and looks up the title, back button, action button and
 * loader by id. applyColor then gives all of them one color.
 */
package fr.galrotec.library.design.ui.widget.actionbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.annotation.Px
import androidx.core.widget.ImageViewCompat

import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.asAccessibilityButton
import fr.galrotec.library.design.extension.getDrawable
import fr.galrotec.library.design.extension.tint

@Keep
open class ActionBarWidget : AbstractActionBarWidget {

    /**
     * Each constructor sets the minimum height after super returns, so the fixed height holds
     * whichever constructor is used, from code or from inflation.
     */
    constructor(context: Context) : super(context) {
        minHeight = getActionBarFixedHeight()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        minHeight = getActionBarFixedHeight()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        minHeight = getActionBarFixedHeight()
    }

    @Px
    private fun getActionBarFixedHeight(): Int {
        // The dimension resource is converted to whole pixels, which is the unit minHeight
        // expects.
        return resources.getDimensionPixelSize(R.dimen.action_bar_height)
    }

    override val layoutId: Int
        get() = R.layout.widget_action_bar

    override fun applyColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
        btnActionView.setTextColor(color)

        // valueOf builds a list holding this one color for every state, so pressed or disabled
        // states get no other tint.
        val colorStateList = ColorStateList.valueOf(color)
        val drawables = btnActionView.getDrawable(0)
        // The safe call skips tinting when the extension finds no drawable at index 0 on the
        // action button.
        drawables?.setTintList(colorStateList)

        ImageViewCompat.setImageTintList(btnBackView, colorStateList)
        loaderView.tint(color)
    }

    /**
     * Each read calls findViewById again, since these getters cache nothing; the button getters
     * also run asAccessibilityButton on every read.
     */
    override val titleView: TextView
        get() = findViewById(R.id.actionbar_title)

    override val btnBackView: ImageView
        get() = findViewById<ImageView>(R.id.actionbar_btn_back).asAccessibilityButton()

    override val btnActionView: TextView
        get() = findViewById<TextView>(R.id.actionbar_btn_action).asAccessibilityButton()

    override val loaderView: ProgressBar
        get() = findViewById(R.id.actionbar_loader)
}
