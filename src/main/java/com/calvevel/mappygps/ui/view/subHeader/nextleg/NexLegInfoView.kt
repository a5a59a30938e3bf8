/*
 * Header subview that inflates the next-leg alert layout, applies horizontal padding from a
 * dimension resource, and forwards clicks on its button to a RouteLegChooserCallback given through
 * setCallback. setText turns a leg provider key into a localized label through
 * getStartProviderText. Clicks that happen before setCallback is called are ignored, because the
 * callback starts null.
 */
package com.calvevel.mappygps.ui.view.subHeader.nextleg

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvevel.mappygps.R
import com.calvevel.mappygps.ui.view.subHeader.RouteLegChooserCallback

/**
 * Subview displayed in header in case new leg is available.
 */
class NexLegInfoView : ConstraintLayout {
    private lateinit var nextLegText: TextView
    private lateinit var nexLegButton: Button
    private var callback: RouteLegChooserCallback? = null

    @UiThread
    constructor(context: Context) : super(context) {
        initView(context)
    }

    @UiThread
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    @UiThread
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.gps_layout_gps_next_leg_alert, this, true)
        // The same pixel size is applied to the left and right sides, with no vertical padding.
        context.resources.getDimensionPixelSize(R.dimen.gps_next_leg_view_padding).run {
            setPadding(this, 0, this, 0)
        }

        nextLegText = findViewById(R.id.layout_next_leg_text)
        nexLegButton = findViewById(R.id.start_next_leg_button)
        // The listener is attached once at init and reads the callback at click time, so replacing
        // the callback takes effect on the next click.
        nexLegButton.setOnClickListener { onNextLegClick(it) }
    }

    private fun onNextLegClick(nextLegView: View) {
        callback?.navigateNextRouteLeg()
    }

    /**
     * Check if view is visible for user on the screen.
     */
    fun isDisplayed() = visibility == View.VISIBLE && alpha == 1f

    /**
     * Set callback for actions user can trigger on this view.
     */
    fun setCallback(callback: RouteLegChooserCallback) {
        this.callback = callback
    }

    /**
     * Set text inside this view with next leg type.
     */
    @UiThread
    fun setText(nextLegProvider: String) {
        // Providers other than walk or bike produce an empty label.
        nextLegText.text = nextLegProvider.getStartProviderText(context)
    }
}
