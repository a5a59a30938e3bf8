/*
 * Draws a full-width outlined card holding a short title and a tappable text line, and passes each
 * tap to the caller's callback. The card and its inner column each pad their content by spacing
 * u2, and the column puts u1_5 between the two texts. The component keeps no state of its own: it
 * reads string resources and theme values and forwards the click. The preview renders it inside
 * RatpTheme with a callback that does nothing.
 */
package fr.galrotec.feature.itineraries.ui.result.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.feature.itineraries.R

@Composable
fun RouteSearchFiltersQuickAccess(
    onFiltersQuickAccessClick: () -> Unit,
) {
    // The string is read here, in composable scope, because the semantics block below is not a
    // composable lambda and cannot call stringResource itself.
    val description: String = stringResource(R.string.route_filter_quick_access_accessibility)
    val shape = RoundedCornerShape(8.dp)
    // Only the outer border uses the outlineVariant colour, at the u0_125 width, with 8 dp rounded
    // corners.
    Card(
        modifier = Modifier.fillMaxWidth()
            .padding(all = MaterialTheme.spacing.u2),
        shape = shape,
        border = BorderStroke(
            width = MaterialTheme.spacing.u0_125,
            color = MaterialTheme.colorScheme.outlineVariant,
        ),
    ) {
        Column(
            modifier = Modifier.padding(all = MaterialTheme.spacing.u2),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1_5),
            horizontalAlignment = Alignment.Companion.Start,
        ) {
            Text(
                text = stringResource(R.string.route_filter_quick_access_item_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
            // Only this second text reacts to taps, not the whole card. Screen readers announce
            // the accessibility string set here in place of the visible button wording.
            Text(
                text = stringResource(R.string.route_filter_quick_access_item_button),
                modifier = Modifier
                    .semantics {
                        contentDescription = description
                    }
                    .clickable(onClick = { onFiltersQuickAccessClick() }),
                color = MaterialTheme.colorScheme.primary,
                style = rssTypography.bodyMedium,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun RouteSearchFiltersQuickAccessPreview() {
    // The component reads its colours and spacing from the theme, so the preview wraps it in
    // RatpTheme.
    RatpTheme {
        RouteSearchFiltersQuickAccess(
            onFiltersQuickAccessClick = {},
        )
    }
}
