/*
 * Renders one roadmap step for a micromobility pickup point as a single row: a narrow left column
 * with the provider icon above a vertical line in the provider color, the provider name in the
 * remaining width, and the time at the end. Accessibility services read the row as one node
 * carrying the model's prepared description.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import coil.compose.AsyncImage
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.toImageRequest
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel

@Composable
internal fun RoadmapMicromobilityPoint(
    uiModel: RoadmapStepUiModel.MicromobilityPoint,
    modifier: Modifier = Modifier,
) {
    // height(IntrinsicSize.Min) gives the row a bounded height from its children, so the left
    // column's fillMaxHeight and the divider stretch down beside the text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clearAndSetSemantics {
                // clearAndSetSemantics removes the children's own semantics, so screen readers
                // announce only this text and never the name and time separately.
                contentDescription = uiModel.contentDescription
            },
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .width(MaterialTheme.spacing.u3)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null description marks the icon as decorative; the parent semantics already cover
            // it.
            AsyncImage(
                model = uiModel.providerIconUrl.toImageRequest(context = LocalContext.current),
                modifier = Modifier.size(MaterialTheme.spacing.u3),
                contentDescription = null,
            )
            VerticalDivider(
                thickness = MaterialTheme.spacing.u0_5,
                color = uiModel.providerColor,
            )
        }
        // weight(1f) gives the name all leftover width, pushing the time to the row's end edge.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(top = MaterialTheme.spacing.u0_5),
            text = uiModel.providerName,
            style = MaterialTheme.typography.headlineLarge,
            color = MaterialTheme.colorScheme.onSurface,
        )
        // Without a weight, the time is measured at its natural width after the name's share is
        // settled.
        Text(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u0_75),
            text = uiModel.time,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * The preview draws once for each model supplied by the parameter provider class.
 */
@Preview(group = "Roadmap", name = "Micromobility Point", showBackground = true)
@Composable
internal fun RoadmapMicromobilityPointPreview(
    @PreviewParameter(RoadmapMicromobilityPointUiModelProvider::class) uiModel: RoadmapStepUiModel.MicromobilityPoint,
) {
    // The theme wrapper supplies the spacing, typography and colors read through MaterialTheme.
    RatpTheme {
        RoadmapMicromobilityPoint(uiModel = uiModel)
    }
}
