/*
 * Applies one of two window looks for the tickets screens to an activity; the fragment variant
 * only forwards to its host activity. Each style sets the status bar colour, the soft input mode
 * and whether the status bar icons are drawn for a light background.
 */
package fr.galrotec.feature.tickets.common.utils

import android.app.Activity
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.design.extension.getColorCompat
import fr.galrotec.library.design.extension.getThemeColorCompat

/**
 * Set status bar style to specific fragment
 */
fun Fragment.setTicketsStatusBarStyle(style: TicketsStyle) {
    // Does nothing when the fragment is not attached, because activity is then null.
    activity?.setTicketsStatusBarStyle(style)
}

/**
 * Set status bar style to specific activity
 */
fun Activity.setTicketsStatusBarStyle(style: TicketsStyle) {
    when (style) {
        TicketsStyle.RSS -> {
            window.let {
                it.statusBarColor = getThemeColorCompat(android.R.attr.statusBarColor)
                it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                // Light-background icons are off here; the IDFM branch turns them on over its blue
                // bar.
                WindowCompat.getInsetsController(it, window.decorView).isAppearanceLightStatusBars = false
            }
        }
        TicketsStyle.IDFM -> {
            window.let {
                it.statusBarColor = getColorCompat(R.color.idfm_blue)
                it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                WindowCompat.getInsetsController(it, window.decorView).isAppearanceLightStatusBars = true
            }
        }
    }
}
