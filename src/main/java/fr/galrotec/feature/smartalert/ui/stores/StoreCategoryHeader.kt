/*
 * Renders a full-width section heading for a store list, with the category text set between two
 * thin black15 dividers on a black02 background. The column merges its children's semantics and
 * marks them as a heading, so accessibility services read the dividers and text as one heading
 * node.
 */
package fr.galrotec.feature.smartalert.ui.stores

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Preview(showBackground = true)
@Composable
fun PreviewStoreCategoryHeader() {
    // The preview wraps the header in RatpTheme, so the themed values the header reads are
    // resolved under that theme.
    RatpTheme {
        StoreCategoryHeader(category = "ZA")
    }
}

@Composable
fun StoreCategoryHeader(category: String, modifier: Modifier = Modifier) {
    // Background follows fillMaxWidth, so the tint spans the whole width and not just the text.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(SmartAlertColor.black02)
            .semantics(mergeDescendants = true) { heading() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            HorizontalDivider(
                color = SmartAlertColor.black15,
            )
            Text(
                text = category,
                style = rssTypography.bodyMedium,
                color = SmartAlertColor.black70,
                modifier = Modifier.padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u3,
                    end = MaterialTheme.spacing.u2,
                    bottom = MaterialTheme.spacing.u1,
                ),
            )
            HorizontalDivider(
                color = SmartAlertColor.black15,
            )
        },
    )
}
