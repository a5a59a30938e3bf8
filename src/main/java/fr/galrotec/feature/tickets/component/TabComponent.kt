/*
 * Renders a titled table from a TableUiModel: DiscountTable lays out a full-width padded column
 * holding the title, then RssTable emits the header row and the body rows into that column. Every
 * row goes through TableRow. TableRow picks the row background from whether it is the header and
 * from its stripe parity, and picks each cell's text style from the cell's position. It draws each
 * cell through TableCell with equal weight.
 */
package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.tickets.component.ComposableSingletons.TabComponent.tabComponentDiscountDemo

@Composable
fun DiscountTable(
    uiModel: TableUiModel,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = uiModel.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = MaterialTheme.spacing.u1),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Start,
        )

        // RssTable emits its rows straight into the caller's layout, so they stack vertically here
        // only because this is a Column.
        RssTable(uiModel)
    }
}

/**
 * Header row followed by the body rows, with alternating backgrounds.
 */
@Composable
fun RssTable(uiModel: TableUiModel) {
    TableRow(uiModel.header, isHeader = true)

    // Even indexes get the striped background: rows 0 and 2 use background, row 1 uses surface.
    uiModel.rows.forEachIndexed { index, item ->
        TableRow(item, isHeader = false, item = index.rem(2) == 0)
    }
}

@Composable
fun RowScope.TableCell(
    text: String,
    weight: Float,
    style: TextStyle,
    textAlign: TextAlign = TextAlign.Start
) {
    Text(
        text = text,
        modifier = Modifier
            .weight(weight)
            .padding(MaterialTheme.spacing.u1),
        style = style,
        textAlign = textAlign
    )
}

/**
 * Common component for header and body rows
 */
@Composable
fun TableRow(
    row: RowUiModel,
    isHeader: Boolean,
    item: Boolean = false,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = when {
                    // The header check comes first, so a header row keeps surfaceVariant whatever
                    // item is passed.
                    isHeader -> MaterialTheme.colorScheme.surfaceVariant
                    item -> MaterialTheme.colorScheme.background
                    else -> MaterialTheme.colorScheme.surface
                }
            )
            .border(
                width = (0.5).dp,
                color = MaterialTheme.colorScheme.surface
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        row.text.forEachIndexed { index, textStr ->
            val style = if (index == row.text.lastIndex && !isHeader)
                // Only body rows highlight their last cell: with three texts, index 2 gets
                // bodyMedium in primary, indexes 0 and 1 get bodySmall, and every header cell gets
                // plain bodyMedium.
                MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.primary)
            else if (isHeader) MaterialTheme.typography.bodyMedium
            else MaterialTheme.typography.bodySmall
            // Every cell has weight 1, so a row of four texts splits the width into four equal
            // quarters.
            TableCell(
                text = textStr,
                weight = 1f,
                style = style
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun DiscountTablePreview() {
    RatpTheme {
        // Renders the demo table inside RatpTheme for the preview.
        tabComponentDiscountDemo()
    }
}
