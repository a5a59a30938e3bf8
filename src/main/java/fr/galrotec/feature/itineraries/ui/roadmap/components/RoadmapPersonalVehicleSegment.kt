/*
 * Renders one personal-vehicle step of a roadmap as a clickable row. A narrow left column shows
 * the mode icon above a vertical line drawn in the step's polyline colour, and the step's
 * description sits to its right. The preview wraps the row in the app theme and fills it with
 * sample models from a parameter provider.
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
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel

@Composable
fun RoadmapPersonalVehicleSegment(
    uiModel: RoadmapStepUiModel.PersonalVehicleSegment,
    onStepClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Row height is IntrinsicSize.Min, so the column's fillMaxHeight gets a bounded height equal
    // to the taller child. This lets the vertical line stretch down to the bottom of the
    // description text.
    Row(
        modifier = Modifier
            .clickable { onStepClick() }
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's semantics, so accessibility services
                // read the whole row as one node with only this text.
                contentDescription = uiModel.contentDescription
            }
            .then(modifier),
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
            // The description is null because the row's semantics already carry the step
            // description.
            Icon(
                painter = painterResource(uiModel.icon),
                contentDescription = null,
            )

            VerticalDivider(
                modifier = Modifier.padding(vertical = 2.dp),
                thickness = MaterialTheme.spacing.u0_5,
                color = uiModel.polylineColor,
            )
        }

        // The description style follows the model's showMapIcon flag.
        RoadmapSegmentDescription(
            description = uiModel.description,
            isComplexStyle = uiModel.showMapIcon,
        )
    }
}

@Preview(
    name = "Personal Vehicle Segment",
    group = "Roadmap",
    showBackground = true,
)
@Composable
fun RoadmapPersonalVehicleSegmentPreview(
    @PreviewParameter(RoadmapPersonalVehicleSegmentUiModelProvider::class)
    uiModel: RoadmapStepUiModel.PersonalVehicleSegment
) {
    RatpTheme {
        // The click handler does nothing in the preview.
        RoadmapPersonalVehicleSegment(
            uiModel = uiModel,
            onStepClick = {},
        )
    }
}
