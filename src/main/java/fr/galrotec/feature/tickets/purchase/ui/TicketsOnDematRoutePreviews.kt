/*
 * Previews the empty on-demat state by drawing the layout inline instead of calling a screen
 * composable.
 */
package fr.galrotec.feature.tickets.purchase.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R

@Preview
@Composable
private fun OnDematContentEmptyPreview() {
    // Items stack from the top and align to the start edge: a divider, the empty-validation text,
    // then another divider.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider()
        // Padding uses the spacing.u2 unit on both axes, so the text is inset equally on all four
        // sides.
        Text(
            text = stringResource(R.string.tickets_validation_empty),
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u2, horizontal = MaterialTheme.spacing.u2)
        )
        HorizontalDivider()
    }
}
