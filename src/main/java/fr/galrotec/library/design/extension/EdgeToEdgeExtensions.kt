/*
 * Applies edge-to-edge window insets and system bar icon styles. The listener helpers turn system
 * bar insets into view margins or bottom padding. The status bar helpers size a separate status
 * bar view to the top inset, colour it from a StatusBarStyle and set light or dark bar icons. The
 * network-aware variant shows an offline view and switches to the OFFLINE style while offline. The
 * Fragment versions forward to their activity and do nothing when the fragment has no activity.
 */
package fr.galrotec.library.design.extension

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import fr.galrotec.library.design.model.StatusBarStyle

fun View.setSystemBarsInset() {
    // Replaces any previous insets listener on this view and consumes the insets, so its children
    // receive none.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyInsetMargins(view, insets)
    }
}

fun View.setSystemGesturesInsetBottomPaddingConsumed() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyBottomPaddingInset(view, insets)
    }
}

fun Fragment.setAppearanceLightStyle(
    isLightStatusBars: Boolean = false,
    isLightNavigationBars: Boolean = true,
) = activity?.setAppearanceLightStyle(
    isLightStatusBars = isLightStatusBars,
    isLightNavigationBars = isLightNavigationBars,
)

fun Activity.setAppearanceLightStyle(
    isLightStatusBars: Boolean = false,
    isLightNavigationBars: Boolean = true,
) {
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = isLightStatusBars
        isAppearanceLightNavigationBars = isLightNavigationBars
    }
}

fun Fragment.setStatusBarAndAppearanceLightStyle(
    statusBar: View,
    statusBarStyle: StatusBarStyle,
    isLightNavigationBars: Boolean = true,
) = activity?.setStatusBarAndAppearanceLightStyle(statusBar, statusBarStyle, isLightNavigationBars)

fun Fragment.setStatusBarNetworkAwareAndAppearanceLightStyle(
    statusBar: View,
    style: StatusBarStyle?,
    networkAwareLayout: View,
    isOffline: Boolean,
    isLightNavigationBars: Boolean = true,
) = activity?.setStatusBarNetworkAwareAndAppearanceLightStyle(statusBar, style, networkAwareLayout, isOffline, isLightNavigationBars)

fun Activity.setStatusBarAndAppearanceLightStyle(
    statusBar: View,
    statusBarStyle: StatusBarStyle,
    isLightNavigationBars: Boolean = true,
) {
    setEdgeToEdgeTopInset(statusBar)
    statusBar.setBackgroundColor(getColorCompat(statusBarStyle.statusBarColor))
    setAppearanceLightStyle(
        isLightStatusBars = statusBarStyle.isAppearanceLightStatusBars,
        isLightNavigationBars = isLightNavigationBars,
    )
}

fun Activity.setStatusBarNetworkAwareAndAppearanceLightStyle(
    statusBar: View,
    style: StatusBarStyle?,
    networkAwareView: View,
    isOffline: Boolean,
    isLightNavigationBars: Boolean = true,
) {
    networkAwareView.visibility = if (isOffline) View.VISIBLE else View.GONE
    // Being offline overrides the given style. When the device is online and the style is null,
    // the status bar view is hidden.
    val statusBarStyle = if (isOffline) StatusBarStyle.OFFLINE else style

    statusBar.visibility = if (statusBarStyle == null) View.GONE else View.VISIBLE
    if (statusBarStyle != null) {
        setStatusBarAndAppearanceLightStyle(statusBar, statusBarStyle, isLightNavigationBars)
    } else {
        // With no style, the status bar icon lightness also follows isLightNavigationBars.
        setAppearanceLightStyle(isLightNavigationBars, isLightNavigationBars)
    }
}

private fun setEdgeToEdgeTopInset(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { insetView, insets ->
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
            val layoutParams = insetView.layoutParams
            // The view's height becomes exactly the top system bar inset, so a 24 px status bar
            // gives a 24 px tall view; the insets are passed on unchanged.
            layoutParams.height = top
            insetView.layoutParams = layoutParams
        }
        insets
    }

    // Insets are only dispatched to an attached view, so a detached view asks again once it is
    // attached and then removes this one-shot listener.
    if (view.isAttachedToWindow) {
        ViewCompat.requestApplyInsets(view)
    } else {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                ViewCompat.requestApplyInsets(v)
                v.removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

private fun applyInsetMargins(
    view: View,
    windowInsets: WindowInsetsCompat,
): WindowInsetsCompat {
    // The view must have MarginLayoutParams; each side margin is set to the matching system bar
    // inset.
    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
        leftMargin = insets.left
        topMargin = insets.top
        rightMargin = insets.right
        bottomMargin = insets.bottom
        view.layoutParams = this
    }
    return WindowInsetsCompat.CONSUMED
}

private fun applyBottomPaddingInset(
    view: View,
    windowInsets: WindowInsetsCompat,
): WindowInsetsCompat {
    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
    // Passes on a copy of the insets with the system bar left, right and bottom set to zero and
    // the top kept, so children do not pad the bottom again.
    return WindowInsetsCompat.Builder(windowInsets)
        .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, insets.top, 0, 0))
        .build()
}
