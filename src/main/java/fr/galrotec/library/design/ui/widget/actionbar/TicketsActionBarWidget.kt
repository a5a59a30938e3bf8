/*
 * Provides a variant of the action bar with its own layout, which adds a subtitle and a subtitle
 * logo to the title, back button, action button and loader. Unlike ActionBarWidget, its
 * constructors set no minimum height, so its height comes from the layout alone. applyColor gives
 * every one of these views the same color, including the two extra ones.
 */
package fr.galrotec.library.design.ui.widget.actionbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat

import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.asAccessibilityButton
import fr.galrotec.library.design.extension.getDrawable
import fr.galrotec.library.design.extension.tint

class TicketsActionBarWidget : AbstractActionBarWidget {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override val layoutId: Int
        get() = R.layout.widget_action_bar_tickets

    /**
     * The color is applied to text through setTextColor and to icons through tint lists. The
     * action button's drawable at index 0 is tinted only when one is there.
     */
    override fun applyColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
        subtitleView.setTextColor(color)
        btnActionView.setTextColor(color)

        // One list is shared by the action drawable, the back icon and the logo, and it holds the
        // same color for every state.
        val colorStateList = ColorStateList.valueOf(color)
        val drawables = btnActionView.getDrawable(0)
        drawables?.setTintList(colorStateList)

        ImageViewCompat.setImageTintList(btnBackView, colorStateList)
        // The logo's tint is set directly on the view, while the back icon's tint goes through
        // ImageViewCompat.
        subtitleLogoView.setImageTintList(colorStateList)
        loaderView.tint(color)
    }

    override val titleView: TextView
        get() = findViewById(R.id.actionbar_tickets_title)

    /**
     * These views are private because applyColor is the only code here that uses them. Like the
     * other getters, each read runs findViewById again.
     */
    private val subtitleView: TextView
        get() = findViewById(R.id.actionbar_tickets_subtitle)

    override val btnBackView: ImageView
        get() = findViewById<ImageView>(R.id.actionbar_tickets_btn_back).asAccessibilityButton()

    override val btnActionView: TextView
        get() = findViewById<TextView>(R.id.actionbar_tickets_btn_action).asAccessibilityButton()

    override val loaderView: ProgressBar
        get() = findViewById(R.id.actionbar_tickets_loader)

    private val subtitleLogoView: ImageView
        get() = findViewById(R.id.actionbar_tickets_subtitle_logo)


}
