/*
 * Draws a full-width header row with a month label in the center and an optional icon button at
 * each side. The caller passes the label and two nullable button models, and a null model leaves
 * that side empty. Each child in the Box sets its own alignment, so the label stays centered
 * whether or not buttons are shown. The preview renders the label alone, with no buttons, inside
 * the app theme.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing

@Composable
internal fun NlpUsageTrackingMonthSelector(
    label: String,
    startButton: NlpUsageTrackingMonthSelectorButtonUiModel?,
    endButton: NlpUsageTrackingMonthSelectorButtonUiModel?
) {
    // Box stacks its children instead of laying them out in a row, so the buttons never push the
    // label aside; a long label can run underneath them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = MaterialTheme.spacing.u0_75
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // When startButton is null, nothing is drawn at the start edge, not even an empty touch
        // target.
        startButton?.let {
            IconButton(
                modifier = Modifier.align(Alignment.CenterStart),
                onClick = it.onClick
            ) {
                // With a null contentDescription, accessibility services have no spoken label for
                // this button.
                Icon(
                    imageVector = ImageVector.vectorResource(it.iconId),
                    contentDescription = null
                )
            }
        }

        // Modifier.align overrides the Box's TopStart alignment, so the label is centered on both
        // axes.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = label,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )

        endButton?.let {
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = it.onClick
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(it.iconId),
                    contentDescription = null
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun NlpUsageTrackingMonthSelectorPreview() {
    // The composable reads MaterialTheme spacing and typography, so the preview is wrapped in the
    // app theme to supply those values.
    RatpTheme {
        NlpUsageTrackingMonthSelector(
            label = "October 2025",
            startButton = null,
            endButton = null,
        )
    }
}
