/*
 * Renders one roadmap step as a clickable row, with a thin vertical line in the provider's color
 * beside the step's description. Screen readers get one content description from the UI model, and
 * a preview shows sample models inside the app theme.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel

@Composable
fun RoadmapWheelSegment(
    uiModel: RoadmapStepUiModel.WheelSegment,
    onStepClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after the built-in ones, so padding passed in sits inside
    // the clickable area.
    Row(
        modifier = Modifier
            .clickable { onStepClick() }
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's semantics, so only this text is
                // announced for the whole row.
                contentDescription = uiModel.contentDescription
            }
            .then(modifier),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        verticalAlignment = Alignment.Top,
    ) {
        // The row's IntrinsicSize.Min height gives fillMaxHeight a bounded value, so the line
        // stretches to the description's height.
        Box(
            modifier = Modifier
                .width(MaterialTheme.spacing.u3)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center,
        ) {
            VerticalDivider(
                thickness = MaterialTheme.spacing.u0_5,
                color = uiModel.providerColor,
            )
        }
        // The model's showMapIcon flag chooses the description's complex style.
        RoadmapSegmentDescription(
            description = uiModel.description,
            isComplexStyle = uiModel.showMapIcon,
            modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
        )
    }
}

@Composable
@Preview(
    group = "Roadmap",
    name = "Wheel Segment",
    showBackground = true,
)
fun RoadmapWheelSegmentPreview(
    @PreviewParameter(RoadmapWheelSegmentUiModelProvider::class)
    uiModel: RoadmapStepUiModel.WheelSegment,
) = RatpTheme {
    // The click handler is empty, so the preview row does nothing when tapped.
    RoadmapWheelSegment(uiModel = uiModel, onStepClick = {})
}
