/*
 * Draws one docking-station step of a roadmap as a row with a narrow left rail and a details
 * column. On a departure step, the rail shows the provider icon above a vertical line. On any
 * other step, it shows the line ending in a coloured dot, so steps stacked one after another form
 * a continuous track. The details column shows the name and time, the station icons and, on a
 * departure whose model allows it, a button that runs the given click callback. A preview renders
 * the composable, inside the app theme, with each model from a parameter provider.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import fr.galrotec.designcompose.components.DockingStationIcon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.toImageRequest
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel
import fr.galrotec.library.core.model.TextContent

@Composable
internal fun RoadmapDockingStationPoint(
    uiModel: RoadmapStepUiModel.DockingStationPoint,
    onDockingStationServiceClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Setting the height to IntrinsicSize.Min bounds the row to its content's height, which lets
    // the rail's fillMaxHeight and the divider's weight stretch to match the details column.
    // Departure rows get no bottom padding; other rows get u1. clearAndSetSemantics replaces the
    // semantics of every child with the model's single description, so accessibility services
    // treat the whole row as one element.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(bottom = if (uiModel.isDeparture) 0.dp else MaterialTheme.spacing.u1)
            .clearAndSetSemantics { contentDescription = uiModel.contentDescription },
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
        verticalAlignment = Alignment.Top,
    ) {
        // The rail is u3 wide, the same size as the provider icon, so the icon and the line share
        // one horizontal centre.
        Column(
            modifier = Modifier
                .width(MaterialTheme.spacing.u3)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (uiModel.isDeparture) {
                AsyncImage(
                    model = uiModel.providerIconUrl.toImageRequest(LocalContext.current),
                    contentDescription = null,
                    modifier = Modifier.size(MaterialTheme.spacing.u3),
                )
            }
            // weight(1f) gives the divider whatever height is left after the icon or the dot, so
            // the line's length follows the height of the details column.
            VerticalDivider(
                modifier = Modifier.weight(1f),
                thickness = MaterialTheme.spacing.u0_5,
                color = uiModel.providerColor,
            )

            if (!uiModel.isDeparture) {
                // On a non-departure step, this circle in the provider colour sits at the bottom
                // of the rail, below the line.
                Box(
                    modifier = Modifier
                        .padding(bottom = MaterialTheme.spacing.u1)
                        .size(MaterialTheme.spacing.u2)
                        .background(color = uiModel.providerColor, shape = CircleShape),
                )
            }
        }

        // The top padding of u0_75 moves the text down from the top edge of the row.
        Column(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u0_75),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the name all the width the time leaves, so the time stays at
                // the end of the row and a long name wraps instead of pushing it out.
                Text(
                    text = uiModel.name,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.headlineLarge,
                )
                Text(
                    text = uiModel.time,
                    modifier = Modifier.padding(top = MaterialTheme.spacing.u0_125),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            Row(
                modifier = Modifier.padding(top = MaterialTheme.spacing.u0_75),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
                verticalAlignment = Alignment.Top,
            ) {
                // Draws one icon per entry, in list order. An empty list still leaves this row's
                // top padding in place.
                uiModel.dockingStationIcons.forEach {
                    DockingStationIcon(it, modifier = Modifier.padding(vertical = MaterialTheme.spacing.u0_5))
                }
            }

            // Both flags must be true for the button to show, so a non-departure step never shows
            // it, even when showSubscriptionButton is true.
            if (uiModel.isDeparture && uiModel.showSubscriptionButton) {
                RssButton(
                    uiModel = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(
                            text = TextContent.TextResource(R.string.roadmap_segment_transport_velib_button),
                        ),
                        theme = RssButtonThemeUiModel.SECONDARY,
                        onClick = onDockingStationServiceClick,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.spacing.u2),
                )
            }
        }
    }
}

@Preview(group = "Roadmap", name = "Docking Station Point", showBackground = true)
@Composable
fun RoadmapDockingStationPointPreview(
    @PreviewParameter(RoadmapDockingStationPointUiModelProvider::class) uiModel: RoadmapStepUiModel.DockingStationPoint,
) {
    // The theme wrapper supplies the spacing, colours and typography that the composable reads
    // from MaterialTheme.
    RatpTheme {
        RoadmapDockingStationPoint(
            uiModel = uiModel,
            onDockingStationServiceClick = {},
        )
    }
}
