/*
 * Sets status and navigation bar colours on a Window and switches full-screen status bar
 * visibility through window flags and system UI flags. Each method writes straight to the given
 * window, so the most recent call decides the result.
 */
package com.calvevel.calvevel_common_ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object StatusBar {

    //<editor-fold desc="Public methods">
    fun colorStatusBar(window: Window, context: Context, @ColorRes colorRes: Int) {
        window.run {
            // This flag is required for the window to draw statusBarColor and navigationBarColor;
            // without it the colour assignments have no visible effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The navigation bar is forced to black whatever status bar colour is requested.
            navigationBarColor = Color.BLACK
            // The colour is resolved with the passed context.
            statusBarColor = ContextCompat.getColor(context, colorRes)
        }
    }

    /**
     * @param window current context window to get the status bar height.
     * @return status bar height in pixel.
     */
    fun getStatusBarHeight(window: Window) = window.run {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val statusBarHeight = rect.top
        // This is the visible frame top, which is the status bar height.
        // Call it after layout.
        statusBarHeight
    }

    @Deprecated("Should now user WindowInsetsManager")
    fun hideStatusBar(window: Window) {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Assigning systemUiVisibility replaces every system UI flag set before, rather than
            // adding to them.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    @Deprecated("Should now user WindowInsetsManager")
    fun showStatusBar(window: Window, visible: Boolean) {
        window.apply {
            // The flag set by hideStatusBar is cleared in both branches, so the status bar returns
            // whether visible is true or false.
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Both variants keep LIGHT_STATUS_BAR; the visible variant adds LAYOUT_FULLSCREEN, so
            // content is laid out under the status bar.
            val systemVisibilityWithStatusBar =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            val systemVisibilityWithoutStatusBar =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility =
                if (visible) systemVisibilityWithStatusBar else systemVisibilityWithoutStatusBar
        }
    }

    /**
     * Same as the resource overload, but it takes an already-resolved colour int, so no Context is
     * needed.
     */
    fun colorStatusBar(window: Window, @ColorInt color: Int) {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = Color.BLACK
            statusBarColor = color
        }
    }
}
