/*
 * Draws a Material text button whose padding comes from a ButtonSize, which defaults to the medium
 * entry of rssButtonSizes(). The two previews, on a grey background in light and night modes,
 * delegate to RssButtonPreviews.
 */
package com.garlano.designsystem.atoms.button

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * enabled has no default, so every caller must pass it. The caller's colors are applied to a
 * TextButton, and content is placed in the button's row.
 */
@Composable
fun RssTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    size: ButtonSize = rssButtonSizes().medium,
    content: @Composable RowScope.() -> Unit,
) {
    // Both padding values come from size, so the chosen size alone sets the space around the
    // content.
    TextButton(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
        enabled = enabled,
        colors = colors,
        contentPadding = PaddingValues(
            horizontal = size.contentPaddingHorizontal,
            vertical = size.contentPaddingVertical,
        ),
        content = content
    )
}

/**
 * The two annotations render the same preview twice, once with the night UI mode flag set.
 */
@Preview(showBackground = true, backgroundColor = 0xFFAAAAAA)
@Preview(showBackground = true, backgroundColor = 0xFFAAAAAA, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun RssButtonPreview() {
    RssButtonPreviews()
}
