/*
 * Renders one hub stop of an itinerary roadmap: a rounded outlined marker beside the stop's name,
 * time and description, then a short vertical segment in the step's polyline color. All text and
 * colors come from the HubPoint model, and sizes come from the theme spacing scale. The preview
 * feeds sample models from RoadmapHubPointUiModelProvider through RatpTheme.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel

@Composable
fun RoadmapHubPoint(
    uiModel: RoadmapStepUiModel.HubPoint,
    modifier: Modifier = Modifier,
) {
    // clearAndSetSemantics drops the child Text semantics, so accessibility services announce the
    // whole stop as the single uiModel.contentDescription label.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics { contentDescription = uiModel.contentDescription },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // IntrinsicSize.Min bounds the row's height to its content, which gives the marker Box's
        // fillMaxHeight a height to fill, equal to that of the text column.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u2),
            verticalAlignment = Alignment.Top,
        ) {
            // The 3 dp horizontal padding comes before the border, so the outlined pill is drawn 6
            // dp narrower than the u3 slot while spanning the full text height.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(MaterialTheme.spacing.u3)
                    .padding(horizontal = 3.dp)
                    .border(
                        width = MaterialTheme.spacing.u0_5,
                        color = MaterialTheme.colorScheme.onSurface,
                        shape = MaterialTheme.shapes.extraLarge,
                    ),
            )

            Column(
                modifier = Modifier.padding(
                    vertical = MaterialTheme.spacing.u1,
                ),
                verticalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u0_5),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(space = MaterialTheme.spacing.u2),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Weight 1f gives the name the width left after the time, so a long name wraps
                    // instead of pushing the time out.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = uiModel.name,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.headlineLarge,
                    )

                    // The small top padding moves the smaller bodyMedium time down beside the
                    // larger headlineLarge name.
                    Text(
                        modifier = Modifier.padding(top = MaterialTheme.spacing.u0_125),
                        text = uiModel.time,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                Text(
                    text = uiModel.description,
                    color = SmartAlertColor.black60,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // This box matches the marker slot's u3 width, so the centered divider sits under the
        // marker's middle.
        Box(
            modifier = Modifier.size(MaterialTheme.spacing.u3),
            contentAlignment = Alignment.Center,
        ) {
            VerticalDivider(
                thickness = MaterialTheme.spacing.u0_5,
                color = uiModel.polylineColor,
            )
        }
    }
}

@Preview(group = "Roadmap", name = "Hub Point", showBackground = true)
@Composable
fun RoadmapHubPointPreview(
    @PreviewParameter(RoadmapHubPointUiModelProvider::class) uiModel: RoadmapStepUiModel.HubPoint,
) {
    // RatpTheme supplies the MaterialTheme values the component reads.
    RatpTheme {
        RoadmapHubPoint(
            uiModel = uiModel,
        )
    }
}
