package fr.galrotec.designcompose.utils

import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Stops dimming the content behind the dialog this composable is shown in.
 */
@Composable
fun RemoveDialogDimming() {
    // Only the direct parent of the current view is checked. Any other parent leaves the window
    // null.
    val window = (LocalView.current.parent as? DialogWindowProvider)?.window
    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
}
