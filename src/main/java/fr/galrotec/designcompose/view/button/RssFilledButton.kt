/*
 * Wraps Material 3 Button as a pill-shaped filled button. Its inner padding comes from a
 * ButtonSize, which defaults to the big size from rssButtonSizes(). Click handling, enabled state,
 * modifier, colors and content pass straight through to Button.
 */
package fr.galrotec.designcompose.view.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.view.button.values.ButtonSize
import fr.galrotec.designcompose.view.button.values.rssButtonSizes

@Composable
public fun RssFilledButton(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    size: ButtonSize = rssButtonSizes().big,
    content: @Composable RowScope.() -> Unit
) {
    // A percent of 50 rounds each corner by half the shorter side, so the ends are fully round;
    // for example, a 40dp-tall button gets 20dp corners.
    val shape = RoundedCornerShape(50)
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(
            horizontal = size.contentPaddingHorizontal,
            vertical = size.contentPaddingVertical
        ),
        content = content,
    )
}
