/*
 * Renders a row showing a line's icon, chosen with its business mode, beside a column that lists
 * each direction on its own single line. The caller's modifier comes first in the row's chain, so
 * any size or padding it sets is applied before full width and merged semantics are added. A
 * preview builds a sample model with two directions.
 */
package fr.galrotec.designcompose.components

import android.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.library.core.domain.models.BusinessMode

@Composable
fun LineSelectionItem(
    lineIconUiModel: LineIconUiModel,
    businessMode: BusinessMode,
    directions: List<String>,
    modifier: Modifier = Modifier
) {
    // Merging descendants with an empty semantics block lets accessibility services read the icon
    // and all direction texts as one node.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        BusinessModeLineIcon(businessMode = businessMode, lineIconUiModel = lineIconUiModel)
        // The row measures the icon first, so fillMaxWidth here takes only the width that remains
        // beside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = MaterialTheme.spacing.u1),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
        ) {
            // An empty list leaves an empty column next to the icon; each long direction is cut
            // with an ellipsis after one line.
            directions.forEach { direction ->
                Text(
                    text = direction,
                    color = MaterialTheme.colorScheme.onSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
        }
    }
}

@Composable
@Preview(name = "LineSelectionItem")
fun PreviewLineSelectionItem() {
    // fillMaxSize only affects how the preview lays out this sample.
    LineSelectionItem(
        lineIconUiModel = LineIconUiModel(
            lineCode = "B",
            assetPath = "file:///android_asset/icons/LIG_IDFM_C01743.svg",
            iconUrl = "fake_icon_url",
            backgroundColor = Color.BLACK,
            fontColor = Color.WHITE,
            contentDescription = "Content Description",
            displayAsReplacementLine = false
        ),
        businessMode = BusinessMode.RER,
        directions = listOf(
            "Aéroport Ch. de Gaulle • Mitry–Claye",
            "Robinson • Antony • St-Rémy-lès-Chevreuse"
        ),
        modifier = Modifier.fillMaxSize()
    )
}
