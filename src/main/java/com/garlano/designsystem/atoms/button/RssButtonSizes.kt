/*
 * Defines the medium, large and action button sizes, each built from Spacing steps and the theme's
 * bodyLarge text style. The data class defaults every slot to emptyButtonSize, so it can be
 * created outside composition. rssButtonSizes reads MaterialTheme.typography, so it must be called
 * during composition. Medium and large differ only in their first value (oneUnit against
 * twoUnits). Action uses its own four spacings.
 */
package com.garlano.designsystem.atoms.button

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garlano.designsystem.theme.Spacing

/**
 * Holds one ButtonSize per named size. Any slot not given falls back to emptyButtonSize.
 */
data class RssButtonSizes(
    val medium: ButtonSize = emptyButtonSize,
    val large: ButtonSize = emptyButtonSize,
    val action: ButtonSize = emptyButtonSize,
)

/**
 * A size of all zeros with the default text style, visible only within this module.
 */
internal val emptyButtonSize = ButtonSize(0.dp, 0.dp, 0.dp, 0.dp, TextStyle.Default)

/**
 * Read-only: the three sizes are rebuilt on every call from the current theme.
 */
@Composable
@ReadOnlyComposable
fun rssButtonSizes(): RssButtonSizes = RssButtonSizes(
    medium = ButtonSize(
        Spacing.oneUnit,
        Spacing.threeUnits,
        Spacing.oneUnit,
        Spacing.threeUnits,
        MaterialTheme.typography.bodyLarge,
    ),
    large = ButtonSize(
        Spacing.twoUnits,
        Spacing.threeUnits,
        Spacing.oneUnit,
        Spacing.threeUnits,
        MaterialTheme.typography.bodyLarge,
    ),
    action = ButtonSize(
        Spacing.oneAndHalfUnit,
        Spacing.twoUnits,
        Spacing.quarterUnit,
        Spacing.fourUnits,
        MaterialTheme.typography.bodyLarge,
    ),
)

/**
 * Shows the shared button previews in default and night mode on a grey background.
 */
@Preview(backgroundColor = 0xFFAAAAAA, showBackground = true)
@Preview(backgroundColor = 0xFFAAAAAA, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun RssButtonNewPreview() {
    RssButtonPreviews()
}
