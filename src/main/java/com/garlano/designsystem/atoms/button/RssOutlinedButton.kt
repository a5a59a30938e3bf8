/*
 * Wraps Material3 OutlinedButton with design-system defaults for shape, colors, border and inner
 * padding, where the padding comes from a ButtonSize. The border color is derived from the same
 * colors and enabled flag that the button uses. The preview shows the shared button previews in
 * both light and night mode.
 */
package com.garlano.designsystem.atoms.button

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garlano.designsystem.theme.rssShape

/**
 * The default stroke is built from the colors and enabled arguments, so custom colors also recolor
 * the border unless a stroke is passed; null removes it. Callers must always pass enabled.
 */
@Composable
fun RssOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    shape: Shape = MaterialTheme.rssShape.button,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    stroke: BorderStroke? = borderStroke(colors, enabled),
    size: ButtonSize = rssButtonSizes().medium,
    content: @Composable RowScope.() -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(
                minWidth = 1.dp,
                minHeight = 1.dp,
            ),
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = stroke,
        contentPadding = PaddingValues(
            horizontal = size.contentPaddingHorizontal,
            vertical = size.contentPaddingVertical
        ),
        content = content
    )
}

@Composable
fun borderStroke(colors: ButtonColors, enabled: Boolean): BorderStroke {
    // The border follows the label color: an enabled button uses contentColor, and a disabled one
    // uses disabledContentColor.
    val color = if (enabled) colors.contentColor
    else colors.disabledContentColor
    return BorderStroke(width = 1.dp, color = color)
}


/**
 * Two previews on a grey background, one with the night UI mode flag.
 */
@Preview(showBackground = true, backgroundColor = 0xFFAAAAAA)
@Preview(showBackground = true, backgroundColor = 0xFFAAAAAA, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun RssButtonPreview() {
    RssButtonPreviews()
}
