/*
 * Shows a one-line summary of the next departures for a route's first transit leg, choosing the
 * layout from the kind of next-stops data on the details model. With a stop list, it shows the
 * stops followed by a label naming the station they leave from. When the data is marked
 * unavailable, it shows the real-time indicator with a fixed message. When the data is null or of
 * any other kind, it draws nothing. The preview renders each provider sample inside the app theme.
 */
package fr.galrotec.feature.itineraries.ui.result.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteFirstTransitDetailsUiModel
import fr.galrotec.feature.itineraries.ui.result.helper.RouteFirstTransitDetailsUiModelProvider
import fr.galrotec.feature.transit.model.NextStopsUiModel
import fr.galrotec.feature.transit.views.TransitNextStops
import fr.galrotec.feature.transit.views.TransitRealTimeIndicator

@Composable
fun RouteTransitNextStops(
    firstTransitDetails: RouteFirstTransitDetailsUiModel,
    modifier: Modifier = Modifier,
) {
    // A null nextStops skips the whole when, so the composable emits no UI and takes no space.
    firstTransitDetails.nextStops?.let { nextStops ->
        when (nextStops) {
            is NextStopsUiModel.NextStops -> RouteTransitNextStopsContent(
                stationName = firstTransitDetails.stationName,
                stops = nextStops,
                modifier = modifier,
            )
            // Matched by equality rather than a type check, so Unavailable is a single value; the
            // else branch leaves any other NextStopsUiModel case blank.
            NextStopsUiModel.Unavailable -> RouteTransitNextStopsUnavailable(modifier = modifier)
            else -> Unit
        }
    }
}

@Composable
@Preview(showBackground = true)
fun RouteTransitNextStopsPreview(
    @PreviewParameter(RouteFirstTransitDetailsUiModelProvider::class)
    firstTransitDetails: RouteFirstTransitDetailsUiModel
) {
    // The app theme supplies the spacing and typography that both private rows read from
    // MaterialTheme.
    RatpTheme {
        RouteTransitNextStops(firstTransitDetails = firstTransitDetails)
    }
}

/**
 * The caller's modifier goes to the Row only; the label builds its own fresh Modifier so outer
 * padding or size is not applied twice.
 */
@Composable
private fun RouteTransitNextStopsContent(
    stationName: String,
    stops: NextStopsUiModel.NextStops,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TransitNextStops(
            nextStopsUiModel = stops,
            color = SmartAlertColor.black70
        )
        // The station name fills the placeholder of the format string, and long names are cut with
        // an ellipsis so the row never grows past one line.
        Text(
            text = stringResource(R.string.next_stops_from, stationName),
            modifier = Modifier.padding(start = MaterialTheme.spacing.u0_5),
            color = SmartAlertColor.black60,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun RouteTransitNextStopsUnavailable(modifier: Modifier = Modifier) {
    // Here the u0_5 gap comes from spacedBy between the children, while the content row gets the
    // same gap from start padding on its label.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TransitRealTimeIndicator()
        Text(
            text = stringResource(R.string.route_transit_next_stops_unavailable),
            color = SmartAlertColor.black70,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
