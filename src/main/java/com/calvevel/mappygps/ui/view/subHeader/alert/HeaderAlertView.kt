/*
 * Shows a sub-header alert banner built from an inflated layout with a title, description, icon
 * and action button, each hidden until its setter runs. Every setter returns the view so calls can
 * be chained. Colours are kept as day/night pairs of resource ids; setters store the pair, then
 * apply the entry for the current mode. onNightModeChanged switches the mode and reapplies every
 * pair through the computed getters at the bottom. invalidateLayout reads child visibility, so it
 * arranges the alert as intended only after the setters for that alert have run.
 */
package com.calvevel.mappygps.ui.view.subHeader.alert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import com.calvevel.calvevel_common_ui.mapping.AutoMappedImageView
import com.calvevel.mappygps.R
import com.mapbox.navigation.ui.R as NavigationR

/**
 * Must be built and used on the UI thread; the inflated layout has to contain every id looked up
 * below.
 */
class HeaderAlertView @UiThread @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Indexes into each two-element colour array.
         */
        private const val DAY_INDEX = 0
        private const val NIGHT_INDEX = 1
    }

    /**
     * Lazy lookups are needed because property initializers run before the init block inflates the
     * layout, so an eager findViewById here would find nothing.
     */
    private val alertContainer: View by lazy { findViewById<View>(R.id.layout_gps_alert_container) }
    private val alertTitle: TextView by lazy { findViewById<TextView>(R.id.layout_gps_alert_title) }
    private val alertDescription: TextView by lazy { findViewById<TextView>(R.id.layout_gps_alert_description) }
    private val alertButton: TextView by lazy { findViewById<TextView>(R.id.layout_gps_alert_button) }
    private val alertIcon: AutoMappedImageView by lazy { findViewById<AutoMappedImageView>(R.id.layout_gps_alert_icon) }
    private val contentView: ViewGroup by lazy { findViewById<ViewGroup>(R.id.layout_gps_alert_content) }

    /**
     * Starts false, so day colours apply until onNightModeChanged is called.
     */
    private var nightMode = false

    /**
     * Set at construction and refreshed by invalidateLayout and resetLayout.
     */
    var displayTimeStamp: Long = System.currentTimeMillis()
        private set

    // Each array holds the day resource followed by the night resource.
    @ColorRes
    private val parentBackgroundColors = arrayOf(R.color.sub_header_background_color_day, R.color.sub_header_background_color_night)

    /**
     * These arrays are mutable on purpose: the setters overwrite their entries so a later mode
     * switch reuses the caller's colours.
     */
    @ColorRes
    private val titleColors = arrayOf(NavigationR.color.cui_blue, NavigationR.color.cui_blue_2)

    @ColorRes
    private val descriptionColors = arrayOf(NavigationR.color.cui_grey_2, NavigationR.color.cui_white)

    @ColorRes
    private val iconColors = arrayOf(NavigationR.color.cui_blue, NavigationR.color.cui_blue_2)

    @DrawableRes
    private val actionBackgroundColors = arrayOf(R.drawable.gps_selector_background_button_border_grey_radius_14, R.drawable.gps_selector_background_button_border_white_radius_14)

    /**
     * actionColors and actionBackgroundColors are never overwritten, so the button always uses
     * these fixed pairs.
     */
    @ColorRes
    private val actionColors = arrayOf(NavigationR.color.cui_selector_color_grey2_to_white, R.color.gps_marine_blue_three)

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.gps_layout_gps_header_alert, this, true)
    }

    /**
     * Resolves the string resource and delegates to the CharSequence overload.
     */
    fun setDescription(
        @StringRes descriptionRes: Int, @ColorRes colorResDay: Int = NavigationR.color.cui_grey_2, @ColorRes colorResNight: Int = android.R.color.white
    ): HeaderAlertView {
        val text = context.getString(descriptionRes)
        return setDescription(text, colorResDay, colorResNight)
    }

    fun setTitle(
        @StringRes titleRes: Int, @ColorRes colorResDay: Int = NavigationR.color.cui_grey_2, @ColorRes colorResNight: Int = android.R.color.white
    ): HeaderAlertView {
        val text = context.getString(titleRes)
        return setTitle(text, colorResDay, colorResNight)
    }

    fun setDescription(
        description: CharSequence, @ColorRes colorResDay: Int = NavigationR.color.cui_grey_2, @ColorRes colorResNight: Int = android.R.color.white
    ): HeaderAlertView {
        // Both entries are stored before applying; for example, with nightMode true,
        // setDescription(text, A, B) shows B, and a later switch to day shows A.
        descriptionColors[DAY_INDEX] = colorResDay
        descriptionColors[NIGHT_INDEX] = colorResNight
        alertDescription.setTextColor(ContextCompat.getColor(context, descriptionColor))
        alertDescription.text = description
        alertDescription.visibility = View.VISIBLE
        return this
    }

    fun setTitle(
        title: CharSequence, @ColorRes colorResDay: Int = NavigationR.color.cui_grey_2, @ColorRes colorResNight: Int = android.R.color.white
    ): HeaderAlertView {
        titleColors[DAY_INDEX] = colorResDay
        titleColors[NIGHT_INDEX] = colorResNight
        alertTitle.setTextColor(ContextCompat.getColor(context, titleColor))
        alertTitle.text = title
        alertTitle.visibility = View.VISIBLE
        return this
    }

    /**
     * Each call replaces the previous click listener.
     */
    fun setButtonText(@StringRes buttonText: Int, callback: () -> Unit): HeaderAlertView {
        val text = context.getString(buttonText)
        return showButton(text, callback)
    }

    /**
     * Both defaults are the same grey, so the tint does not change between modes unless both
     * colours are passed.
     */
    fun setIcon(
        @DrawableRes icon: Int, @ColorRes colorResDay: Int = NavigationR.color.cui_grey_2, @ColorRes colorResNight: Int = NavigationR.color.cui_grey_2
    ): HeaderAlertView {
        iconColors[DAY_INDEX] = colorResDay
        iconColors[NIGHT_INDEX] = colorResNight
        alertIcon.setTintRes(iconColor)
        alertIcon.setImageResource(icon)
        alertIcon.visibility = View.VISIBLE
        return this
    }

    /**
     * Chooses one of three arrangements by which children are visible, and refreshes
     * displayTimeStamp.
     */
    fun invalidateLayout(): HeaderAlertView {
        displayTimeStamp = System.currentTimeMillis()
        // These casts require the title, description and container to sit in a RelativeLayout,
        // otherwise they throw ClassCastException.
        val titleParam = alertTitle.layoutParams as RelativeLayout.LayoutParams
        val messageParam = alertDescription.layoutParams as RelativeLayout.LayoutParams
        val layoutParams = alertContainer.layoutParams as RelativeLayout.LayoutParams
        // With a button, the container fills the width and the texts stay start-aligned so the
        // button keeps its place.
        if (alertButton.visibility == View.VISIBLE) {
            // addRule with 0 removes the rule rather than setting it.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
            messageParam.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
        } else if (alertIcon.visibility != View.VISIBLE) {
            // With neither button nor icon, the container fills the width and both texts are
            // centred inside it.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            messageParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        } else {
            // With an icon but no button, the container wraps its content and is itself centred,
            // so the icon and text move as one group.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
            messageParam.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
        }
        // Reassigning the params makes the views lay out again with the changed rules.
        alertContainer.layoutParams = layoutParams
        alertDescription.layoutParams = messageParam
        alertTitle.layoutParams = titleParam
        return this
    }

    /**
     * The alpha must be exactly 1.0f, so a view partway through a fade counts as not displayed.
     */
    val isDisplayed
        get() = this.visibility == View.VISIBLE && this.alpha == 1.0f

    /**
     * Only colours change here; visibility and text stay as they are.
     */
    fun onNightModeChanged(nightMode: Boolean) {
        this.nightMode = nightMode
        applyColors()
    }

    /**
     * Hides the children but keeps their text, the button listener and the stored colours; this
     * view's own visibility is untouched.
     */
    fun resetLayout(): HeaderAlertView {
        displayTimeStamp = System.currentTimeMillis()
        alertTitle.visibility = View.GONE
        alertButton.visibility = View.GONE
        alertIcon.visibility = View.GONE
        alertDescription.visibility = View.GONE
        return this
    }

    private fun showButton(buttonText: String, callback: () -> Unit): HeaderAlertView {
        alertButton.setBackgroundResource(actionBackgroundColor)
        alertButton.setTextColor(ContextCompat.getColor(context, actionColor))
        alertButton.text = buttonText
        alertButton.setOnClickListener { callback() }
        alertButton.visibility = View.VISIBLE
        return this
    }

    /**
     * Colours hidden children too, so they are already correct if shown later. contentView's
     * background is set only here, so until the first mode change it keeps the layout's own
     * background.
     */
    private fun applyColors() {
        alertTitle.setTextColor(ContextCompat.getColor(context, titleColor))
        alertDescription.setTextColor(ContextCompat.getColor(context, descriptionColor))
        alertIcon.setTintRes(iconColor)
        alertButton.setBackgroundResource(actionBackgroundColor)
        alertButton.setTextColor(ContextCompat.getColor(context, actionColor))
        contentView.setBackgroundResource(parentBackgroundColor)
    }

    /**
     * Each getter returns the night entry when nightMode is true and the day entry otherwise.
     */
    private val actionBackgroundColor
        get() = if (nightMode) actionBackgroundColors[NIGHT_INDEX] else actionBackgroundColors[DAY_INDEX]

    private val actionColor
        get() = if (nightMode) actionColors[NIGHT_INDEX] else actionColors[DAY_INDEX]

    private val descriptionColor
        get() = if (nightMode) descriptionColors[NIGHT_INDEX] else descriptionColors[DAY_INDEX]

    private val iconColor
        get() = if (nightMode) iconColors[NIGHT_INDEX] else iconColors[DAY_INDEX]

    private val parentBackgroundColor
        get() = if (nightMode) parentBackgroundColors[NIGHT_INDEX] else parentBackgroundColors[DAY_INDEX]

    private val titleColor
        get() = if (nightMode) titleColors[NIGHT_INDEX] else titleColors[DAY_INDEX]
}
