/*
 * Sets the status bar appearance by writing the decor view's systemUiVisibility flags.
 */
package fr.galrotec.library.design.extension

import android.view.View
import android.view.Window

fun Window.resetStatusBarFlag() {
    // Zero clears every flag, including those set by the other functions here.
    decorView.systemUiVisibility = 0
}

fun Window.setStatusBarFlagFullScreen() {
    // Replaces the existing flags instead of adding to them, so any flag set earlier is dropped.
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

@Deprecated(
    message = "When using attribute that changes the original " +
            "decorView.systemUiVisibility value it becomes broken",
    replaceWith = ReplaceWith("WindowCompat.getInsetsController(window, view)" +
            ".isAppearanceLightStatusBars = true|false")
)
fun Window.setStatusBarLight(isLight: Boolean) {
    decorView.systemUiVisibility = if (isLight) {
        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        // Masks with the inverse so only the light bit is cleared and the other flags stay.
        decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
