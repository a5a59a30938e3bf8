/*
 * Supplies three button size presets built from the theme's spacing scale and typography.
 * RssButtonSizes sets every slot to an all-zero size with the default text style unless told
 * otherwise, and rssButtonSizes fills in all three. Because it is read-only composable, it only
 * reads theme values and emits no UI.
 */
package fr.galrotec.designcompose.view.button.values

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.spacing

data class RssButtonSizes(
    val big: ButtonSize = defaultButtonSize,
    val small: ButtonSize = defaultButtonSize,
    val extraSmall: ButtonSize = defaultButtonSize,
)

internal val defaultButtonSize = ButtonSize(0.dp, 0.dp, 0.dp, 0.dp, TextStyle.Default)

@Composable
@ReadOnlyComposable
fun rssButtonSizes(): RssButtonSizes {
    val spacing = MaterialTheme.spacing
    val typography = MaterialTheme.typography
    /**
     * Arguments follow ButtonSize order: vertical padding, horizontal padding, text padding, icon
     * height, text style. For example, small and extraSmall share u2 horizontal padding, but
     * extraSmall drops the vertical and text padding from u1 to u0_5.
     */
    return RssButtonSizes(
        big = ButtonSize(spacing.u1_5, spacing.u5, spacing.u1, spacing.u3, typography.headlineSmall),
        small = ButtonSize(spacing.u1, spacing.u2, spacing.u1, spacing.u3, typography.bodyMedium),
        extraSmall = ButtonSize(spacing.u0_5, spacing.u2, spacing.u0_5, spacing.u2, typography.bodyMedium),
    )
}
