/*
 * RoadmapPublicTransportSegment draws a two-column row: a fixed-width column holding the
 * line-coloured bar, and a column of the leg's parts stacked top to bottom. Each optional part is
 * drawn only when its model field is set. The three callbacks are the only way out: the row's tap
 * sends the transit id, and the traffic card and the special fare text each call their own.
 * StationRow lays out both the departure and the arrival lines. The preview feeds in the models of
 * RoadmapPublicTransportSegmentUiModelProvider with no-op callbacks.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.components.LineIcon
import fr.galrotec.designcompose.components.TrafficSituationDetailsCard
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RoadmapStepUiModel
import fr.galrotec.feature.transit.details.ui.components.TransitNextStopItem

/**
 * A public transport leg of the roadmap: the line and its direction, departure and arrival
 * stations with their times, the stops in between, the next departures at the first station, the
 * line's traffic situation and the special fare notice. The line colour runs down the left side.
 * A tap on the leg opens the transit details (next departures); the whole next stops list is only
 * shown outside the shared roadmap.
 */
@Composable
fun RoadmapPublicTransportSegment(
    uiModel: RoadmapStepUiModel.PublicTransportSegment,
    onTransitDetailsClick: (trainNumber: String) -> Unit,
    onDisruptionClick: () -> Unit,
    onSpecialFareClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, which lets the
    // bar's fillMaxHeight match the text column. Because clickable comes before padding, the
    // vertical padding is inside the tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clickable(enabled = !uiModel.isRoadmapShare && uiModel.transitId.isNotEmpty()) {
                // Taps do nothing on a shared roadmap or when transitId is empty; otherwise the
                // transit id goes in as the callback's argument.
                onTransitDetailsClick(uiModel.transitId)
            }
            .padding(vertical = MaterialTheme.spacing.u1),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
    ) {
        Box(
            modifier = Modifier.width(MaterialTheme.spacing.u3).fillMaxHeight(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The u0_75-wide bar is centred in the u3 column and spans the row's full height.
            Box(
                modifier = Modifier
                    .width(MaterialTheme.spacing.u0_75)
                    .fillMaxHeight()
                    .background(uiModel.polylineColor),
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            ) {
                // The icon's image reports less than the u3 it takes on screen to the leg's
                // intrinsic height (16 dp: only its badge), which cut the arrival row: u3 at least.
                LineIcon(
                    modifier = Modifier.heightIn(min = MaterialTheme.spacing.u3),
                    lineIconUiModel = uiModel.lineIcon,
                    iconRes = uiModel.trafficSituationIcon,
                    airConditioned = uiModel.isAirConditioned,
                )
                Text(text = uiModel.direction, style = MaterialTheme.typography.bodyMedium)
            }
            StationRow(name = uiModel.departureStation, time = uiModel.departureTime)
            RoadmapSegmentDescription(description = uiModel.stationsLabel, isComplexStyle = false)
            // A shared roadmap gets the plain station names in place of the departures list;
            // exactly one of the two lists is drawn.
            if (!uiModel.isRoadmapShare) {
                uiModel.nextStops.forEach { TransitNextStopItem(nextStopDetails = it) }
            } else {
                uiModel.stations.forEach { Text(text = it, style = MaterialTheme.typography.bodySmall) }
            }
            // Each optional part below is skipped when its field is null or false, so a leg can
            // shrink to its line, departure and description.
            uiModel.railPosition?.let {
                Text(text = it.label, style = MaterialTheme.typography.bodySmall, color = it.color)
            }
            uiModel.trafficSituation?.let {
                TrafficSituationDetailsCard(uiModel = it, onClick = onDisruptionClick)
            }
            // This text's own clickable takes the tap, so tapping it calls onSpecialFareClick and
            // not the transit details.
            if (uiModel.hasSpecialFare) {
                Text(
                    text = stringResource(R.string.special_fare_label),
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.clickable(onClick = onSpecialFareClick),
                )
            }
            // The arrival row is left out when displayArrivalStation is false, while the departure
            // row always shows.
            if (uiModel.displayArrivalStation) {
                StationRow(name = uiModel.arrivalStation, time = uiModel.arrivalTime)
            }
        }
    }
}

@Composable
private fun StationRow(name: String, time: String) {
    // SpaceBetween pins the bold name to the start and the time to the end of the full width.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = name, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
        Text(text = time, style = MaterialTheme.typography.bodyMedium)
    }
}

@Preview(group = "Roadmap", showBackground = true, name = "Public Transport Segment")
@Composable
fun RoadmapPublicTransportSegmentPreview(
    @PreviewParameter(RoadmapPublicTransportSegmentUiModelProvider::class)
    uiModel: RoadmapStepUiModel.PublicTransportSegment
) {
    RatpTheme {
        // No-op callbacks, so taps in the preview do nothing.
        RoadmapPublicTransportSegment(uiModel, {}, {}, {})
    }
}
