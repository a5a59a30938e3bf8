/*
 * Sets status bar icons to the light appearance style when `dark` is false and turns it off when
 * true.
 */
package fr.galrotec.designcompose.utils

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import fr.galrotec.library.design.extension.setAppearanceLightStyle

@Composable
fun StatusBarConfiguration(dark: Boolean) {
    // `LocalActivity.current` can be null, and then nothing is changed.
    LocalActivity.current?.apply {
        setAppearanceLightStyle(!dark)
    }
}
