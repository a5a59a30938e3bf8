/*
 * Renders one walking step of a roadmap as a clickable row. On the left, a fixed-width column puts
 * the step icon above a dotted line that stretches to the row's height, and the description sits
 * to its right. The row replaces its children's accessibility semantics with a single description,
 * and the preview wraps the row in the app theme for each model from the parameter provider.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel

@Composable
fun RoadmapWalkSegment(
    uiModel: RoadmapStepUiModel.WalkSegment,
    onStepClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The minimum intrinsic height fixes the row's height from its children, so the column's
    // fillMaxHeight stretches the dotted line only as far as the description is tall. The caller's
    // modifier is chained last, after the click, padding and semantics.
    Row(
        modifier = Modifier
            .clickable { onStepClick() }
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(top = MaterialTheme.spacing.u0_5)
            .clearAndSetSemantics {
                // Clearing the children's semantics means a screen reader announces only this text
                // for the whole row, not the icon or description separately.
                contentDescription = uiModel.contentDescription
            }
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .width(MaterialTheme.spacing.u3)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Null is used because the row's own description already covers this icon.
            Icon(
                painter = painterResource(uiModel.icon),
                contentDescription = null
            )

            RoadmapDottedLine(Modifier.fillMaxHeight())
        }
        RoadmapSegmentDescription(
            description = uiModel.description,
            isComplexStyle = uiModel.showMapIcon
        )
    }
}

@Preview(group = "Roadmap", showBackground = true, name = "Walk Segment")
@Composable
fun RoadmapWalkSegmentPreview(
    @PreviewParameter(RoadmapWalkSegmentUiModelProvider::class)
    uiModel: RoadmapStepUiModel.WalkSegment
) {
    RatpTheme {
        // The click does nothing here because a preview has no navigation to trigger.
        RoadmapWalkSegment(
            uiModel = uiModel,
            onStepClick = {}
        )
    }
}
