/*
 * A ConstraintLayout that holds an offline banner pinned to its top edge and moves other children
 * below it. The banner is added in init, so it is the first child. Children added later, such as
 * those inflated from XML, pass through the four-argument addView, which ViewGroup's other addView
 * overloads route to. There, a top-to-parent constraint is rewritten to top-to-banner. Setting
 * isOfflineBannerVisible toggles the banner and, inside an Activity, swaps the status bar colour
 * and icon style; statusBarColor is the colour restored on hide.
 */
package fr.galrotec.library.design.ui.widget.network

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.getColorCompat

open class NetworkAwareConstraintLayout : ConstraintLayout {
    /**
     * Colour written back to the window when the banner hides; the default 0 is a fully
     * transparent colour int.
     */
    @ColorInt
    var statusBarColor = 0

    /**
     * The initial false does not run the setter, so the banner starts with whatever visibility its
     * layout gives it.
     */
    var isOfflineBannerVisible = false
        set(value) {
            field = value
            if (field) {
                showOfflineBanner()
            } else {
                hideOfflineBanner()
            }
        }

    /**
     * Inflated with a null root, so it carries no layout params of its own; the generated id is
     * what children constrain to and what addView uses to recognise the banner.
     */
    val offlineBanner: View = View.inflate(context, R.layout.widget_offline_banner, null).apply {
        this.id = View.generateViewId()
    }

    init {
        // The banner is pinned to the top; other children are placed below it
        addView(
            offlineBanner,
            LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            },
        )
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    /**
     * The overloads are final so subclasses cannot bypass the constraint rewrite below.
     */
    final override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
    }

    final override fun addView(child: View?) {
        super.addView(child)
    }

    final override fun addView(child: View?, index: Int) {
        super.addView(child, index)
    }

    final override fun addView(child: View?, width: Int, height: Int) {
        super.addView(child, width, height)
    }

    final override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Example: a child with topToTop = PARENT_ID ends with topToTop = UNSET and topToBottom =
        // banner id. Children with other top constraints or non-ConstraintLayout params are left
        // as they are.
        if (child.id != offlineBanner.id && params is LayoutParams) {
            if (params.topToTop == LayoutParams.PARENT_ID) {
                params.topToTop = LayoutParams.UNSET
                params.topToBottom = offlineBanner.id
            }
        }
        super.addView(child, index, params)
    }

    private fun hideOfflineBanner() {
        // Returns early when the banner is already hidden, so repeated false assignments leave the
        // window alone.
        if (offlineBanner.visibility == GONE) return
        offlineBanner.visibility = GONE
        val activityContext = context
        // Only a context that is itself an Activity reaches the window; a wrapped context skips
        // the status bar changes.
        if (activityContext is Activity) {
            activityContext.window.statusBarColor = statusBarColor
            WindowCompat.getInsetsController(activityContext.window, this)
                .isAppearanceLightStatusBars = false
        }
    }

    private fun showOfflineBanner() {
        if (offlineBanner.visibility == VISIBLE) return
        offlineBanner.visibility = VISIBLE
        val activityContext = context
        if (activityContext is Activity) {
            activityContext.window.statusBarColor =
                activityContext.getColorCompat(R.color.ratp_offline_yellow_dark)
            WindowCompat.getInsetsController(activityContext.window, this)
                .isAppearanceLightStatusBars = true
        }
    }
}
