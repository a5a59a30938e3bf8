/*
 * Makes a Material 3 TextButton that draws a border only while it holds focus. A remembered
 * MutableInteractionSource is handed to TextButton, which emits focus interactions into it.
 * collectIsFocusedAsState turns those interactions into state, so each focus change recomposes the
 * button and swaps the border between a thin urbanBlue70 stroke and none. Corner radius, border
 * width and padding come from the theme spacing scale rather than from a ButtonSize.
 */
package fr.galrotec.designcompose.view.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Composable
public fun RssTextButton(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit
) {
    val theme = MaterialTheme
    val focusRequester = remember { FocusRequester() }
    // Remembered so the same source survives recomposition; creating a new one on each pass would
    // lose the focus state collected from it.
    val interactionSource = remember { MutableInteractionSource() }
    val focusState = interactionSource.collectIsFocusedAsState()
    // A null border means an unfocused button draws no outline at all.
    val border = if (focusState.value) BorderStroke(theme.spacing.u0_125, SmartAlertColor.urbanBlue70) else null

    TextButton(
        onClick = onClick,
        modifier = modifier.focusRequester(focusRequester),
        enabled = enabled,
        shape = RoundedCornerShape(theme.spacing.u0_5),
        colors = colors,
        border = border,
        contentPadding = PaddingValues(theme.spacing.u0_5),
        interactionSource = interactionSource,
        content = content
    )
}
