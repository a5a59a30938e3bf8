/*
 * Wraps the Material 3 Button as the design system's filled button. Shape defaults to the theme's
 * rssShape.button, colors to ButtonDefaults.buttonColors(), and inner padding comes from a
 * ButtonSize preset, which is medium unless given. Callers must always pass enabled, because it
 * has no default.
 */
package com.garlano.designsystem.atoms.button

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garlano.designsystem.theme.rssShape

@Composable
fun RssFilledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    shape: Shape = MaterialTheme.rssShape.button,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    buttonSize: ButtonSize = rssButtonSizes().medium,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(
            minWidth = 1.dp,
            minHeight = 1.dp,
        ),
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(
            horizontal = buttonSize.contentPaddingHorizontal,
            vertical = buttonSize.contentPaddingVertical,
        ),
        content = content,
    )
}

/**
 * Shows the shared previews on grey in both light and night modes.
 */
@Preview(backgroundColor = 0xFFAAAAAA, showBackground = true)
@Preview(backgroundColor = 0xFFAAAAAA, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun RssButtonPreview() = RssButtonPreviews()
