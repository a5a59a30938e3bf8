/*
 * Draws a list divider whose horizontal inset is picked by a flag.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.spacing

/**
 * The padding is horizontal, so it applies to both start and end. With the flag false and the
 * default startPadding, the divider is inset by MaterialTheme.spacing.u2 on each side. With the
 * flag true, startPadding is ignored and the inset is zero.
 */
@Composable
fun ListHorizontalDivider(
    noStartPadding: Boolean,
    modifier: Modifier = Modifier,
    color: Color = DividerDefaults.color,
    startPadding: Dp = MaterialTheme.spacing.u2
) {
    HorizontalDivider(
        modifier = modifier.padding(
            horizontal = if (noStartPadding) 0.dp else startPadding
        ),
        color = color
    )
}
