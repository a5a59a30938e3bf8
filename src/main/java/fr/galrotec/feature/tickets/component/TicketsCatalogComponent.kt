/*
 * Draws two section headers for a ticket catalog in Compose. The full-price header stacks a title
 * over a divider. The reduced-price header lays out a title and a tappable condition text in one
 * row, also over a divider. Both headers share the surfaceVariant background, u2 padding and
 * bodyMedium title style.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.R

/**
 * Renders the full-price header with its default resource title inside RatpTheme.
 */
@Preview(group = "Tickets - Contract", name = "Ticketing contract list item")
@Composable
fun PreviewPriceHeader() {
    RatpTheme {
        ProductsFullPriceHeader()
    }
}

/**
 * The title defaults to a string resource read during composition, and a caller can pass any other
 * text instead.
 */
@Composable
fun ProductsFullPriceHeader(
    title: String = stringResource(R.string.tickets_catalog_header_full_price),
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The background is applied before the padding, so the coloured area includes the padding
        // around the text. Swapping the two would leave the padded margin uncoloured.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.surfaceVariant)
                .padding(all = MaterialTheme.spacing.u2),
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        HorizontalDivider()
    }
}


/**
 * conditionAction has no default, so every caller must provide the tap handler. Title and
 * condition fall back to resource strings.
 */
@Composable
fun ProductsReducedPriceHeader(
    title: String = stringResource(R.string.tickets_catalog_header_reduced_price),
    condition: String = stringResource(R.string.tickets_catalog_header_reduced_price_condition),
    conditionAction: (() -> Unit),
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.surfaceVariant)
                .padding(all = MaterialTheme.spacing.u2),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Weight 1f gives this spacer all leftover row width, which pushes the condition text
            // to the row's end edge.
            Spacer(modifier = Modifier.weight(1f))
            // Only the condition text is clickable, so the tap target is limited to its bounds and
            // not the whole row.
            Text(
                modifier = Modifier.clickable(
                    onClick = conditionAction,
                ),
                text = condition,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        HorizontalDivider()
    }
}
