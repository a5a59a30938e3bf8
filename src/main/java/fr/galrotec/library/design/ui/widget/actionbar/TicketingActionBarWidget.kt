/*
 * Supplies the ticketing layout id to the abstract action bar and maps that layout's views by id.
 * Every view property is a getter that calls findViewById on each read, so nothing is cached and
 * reads only succeed once the layout is inflated. applyColor pushes one color onto all the text,
 * icons and the loader.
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

class TicketingActionBarWidget : AbstractActionBarWidget {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val loaderView: ProgressBar get() = findViewById(R.id.actionbar_ticketing_loader)

    private val subtitleView: TextView get() = findViewById(R.id.actionbar_ticketing_subtitle)

    private val subtitleLogoView: ImageView get() = findViewById(R.id.actionbar_ticketing_subtitle_logo)

    /**
     * Text views take the raw color, while the drawable and images get a single-state
     * ColorStateList built from it, so every state shows the same tint.
     */
    override fun applyColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
        subtitleView.setTextColor(color)
        btnActionView.setTextColor(color)

        val tintList = ColorStateList.valueOf(color)
        // Only the drawable the extension returns for index 0 is tinted, and the safe call skips
        // it when there is none.
        btnActionView.getDrawable(0)?.setTintList(tintList)
        ImageViewCompat.setImageTintList(btnBackView, tintList)
        subtitleLogoView.imageTintList = tintList
        loaderView.tint(color)
    }

    override val layoutId: Int
        get() = R.layout.widget_action_bar_ticketing

    override val titleView get(): TextView = findViewById(R.id.actionbar_ticketing_title)

    /**
     * Since the lookup reruns on each read, asAccessibilityButton is applied again every time this
     * property is used.
     */
    override val btnActionView: TextView get() = findViewById<TextView>(R.id.actionbar_ticketing_btn_action).asAccessibilityButton()

    override val btnBackView: ImageView get() = findViewById<ImageView>(R.id.actionbar_ticketing_btn_back).asAccessibilityButton()
}
