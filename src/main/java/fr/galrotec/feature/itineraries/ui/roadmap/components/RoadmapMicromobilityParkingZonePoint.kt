/*
 * Draws one roadmap row for a micromobility parking zone point. The row has a narrow left gutter
 * holding a vertical line in the provider colour that ends in a dot of the same colour. Next comes
 * the description text, then the time. The row exposes a single accessibility description, and the
 * preview renders it inside the app theme for each supplied model.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel

@Composable
fun RoadmapMicromobilityParkingZonePoint(
    uiModel: RoadmapStepUiModel.MicromobilityParkingZonePoint,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child, usually the text, so
    // fillMaxHeight in the gutter can stretch the line to that height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(bottom = MaterialTheme.spacing.u1)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's own semantics, so screen readers
                // announce only this description instead of reading both texts separately.
                contentDescription = uiModel.contentDescription
            },
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        verticalAlignment = Alignment.Top,
    ) {
        // Both gutter children align to the bottom centre and overlap, so the dot sits at the
        // bottom and the full-height divider runs down towards it.
        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier
                .width(MaterialTheme.spacing.u3)
                .padding(bottom = MaterialTheme.spacing.u1)
                .fillMaxHeight()
        ) {
            // The divider stops u1_5 above the gutter's bottom, which is where the dot is drawn.
            VerticalDivider(
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.u1_5),
                thickness = MaterialTheme.spacing.u0_5,
                color = uiModel.providerColor
            )
            Box(
                modifier = Modifier
                    .size(MaterialTheme.spacing.u2)
                    .background(uiModel.providerColor, shape = CircleShape)
            )
        }
        // weight(1f) gives the description all width left over, so the time keeps its natural
        // width at the row's end.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(top = MaterialTheme.spacing.u0_5),
            text = uiModel.description,
            color = SmartAlertColor.black60,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u0_5),
            text = uiModel.time,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * The preview is rendered once per model that the parameter provider yields.
 */
@Composable
@Preview(group = "Roadmap", name = "Micromobility Parking Zone Point", showBackground = true)
fun RoadmapMicromobilityParkingZonePointPreview(
    @PreviewParameter(
        RoadmapMicromobilityParkingZonePointUiModelProvider::class
    ) uiModel: RoadmapStepUiModel.MicromobilityParkingZonePoint,
) {
    RatpTheme {
        RoadmapMicromobilityParkingZonePoint(uiModel)
    }
}
