/*
 * Wraps the Material 3 IconButton and passes onClick, modifier, enabled, colors and content
 * through unchanged. Its only additions are that callers must pass enabled and that colors default
 * to IconButtonDefaults.iconButtonColors().
 */
package com.garlano.designsystem.atoms.button

import android.content.res.Configuration
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun RssIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    content: @Composable () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        content = content,
    )
}

/**
 * Shows IconButtonPreviews on a grey background in both light and night UI modes.
 */
@Preview(backgroundColor = 0xFFAAAAAA, showBackground = true)
@Preview(backgroundColor = 0xFFAAAAAA, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun RssButtonPreview() = IconButtonPreviews()
