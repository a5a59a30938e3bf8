/*
 * Wraps content in MaterialTheme with Material's default light or dark color scheme and the Fira
 * Sans typography.
 */
package com.garlano.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import com.garlano.designsystemmodels.theme.DarkModeUiModel

/**
 * The navigation's theme. Without a mode from the app it follows the system setting.
 */
@Composable
fun RssNavigationTheme(
    darkMode: DarkModeUiModel? = null,
    content: @Composable () -> Unit,
) {
    // An explicit app mode overrides the system setting. Only null reads isSystemInDarkTheme, so
    // the theme follows system changes only in that case.
    val dark = when (darkMode) {
        DarkModeUiModel.APP_DARK -> true
        DarkModeUiModel.APP_LIGHT -> false
        null -> isSystemInDarkTheme()
    }
    // The color schemes are Material's defaults, with no custom colors applied.
    MaterialTheme(
        colorScheme = if (dark) darkColorScheme() else lightColorScheme(),
        typography = typography,
        content = content,
    )
}
