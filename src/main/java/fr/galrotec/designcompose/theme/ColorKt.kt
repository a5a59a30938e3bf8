/*
 * Blends colors toward black and exposes a deprecated MaterialTheme accessor that always returns
 * the fixed SmartAlertColor object, whatever the active theme.
 */
package fr.galrotec.designcompose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

fun darken(
    color: Color,
    fraction: Float,
): Color = lerp(color, Color.Black, fraction)

@Deprecated(
    message = "Use color scheme instead to support day/night themes",
    replaceWith = ReplaceWith("colorScheme"),
)
val MaterialTheme.rawColors: SmartAlertColor get() = SmartAlertColor
