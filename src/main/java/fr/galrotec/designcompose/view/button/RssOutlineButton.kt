/*
 * Builds the outlined counterpart of RssFilledButton: Material 3 OutlinedButton with the same pill
 * shape and ButtonSize-driven padding, plus a fixed 2dp border in SmartAlertColor.urbanBlue50
 * whose width and color are not taken from the enabled or colors arguments.
 */
package fr.galrotec.designcompose.view.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.view.button.values.ButtonSize
import fr.galrotec.designcompose.view.button.values.rssButtonSizes

/**
 * The size argument only sets the horizontal and vertical content padding, so the 2dp border width
 * is the same for every size.
 */
@Composable
public fun RssOutlineButton(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    size: ButtonSize = rssButtonSizes().big,
    content: @Composable RowScope.() -> Unit
) {
    // This is the same 50 percent corner rounding as RssFilledButton, so both button kinds share
    // one pill outline.
    val shape = RoundedCornerShape(50)
    val theme = MaterialTheme
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = BorderStroke(2.dp, SmartAlertColor.urbanBlue50),
        contentPadding = PaddingValues(
            horizontal = size.contentPaddingHorizontal,
            vertical = size.contentPaddingVertical
        ),
        content = content
    )
}
