/*
 * Renders the next-stops part of a transit entry from a NextStopsUiModel state. It shows a small
 * spinner while loading, and a fixed text for line end or unavailable data. Otherwise it shows an
 * inline run of departures: an optional real-time wave and an optional replacement-line icon come
 * first, then each stop's label, its optional mission code and its optional note, with commas
 * between stops. None of these composables wraps its output in a layout, so the container supplied
 * by the caller positions every emitted element.
 */
package fr.galrotec.feature.transit.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.components.ReplacementLineIcon
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.model.NextStopDetails
import fr.galrotec.feature.transit.model.NextStopsUiModel

private const val SEPARATOR = ","

@Composable
fun TransitNextStopsItem(nextStopsUiModel: NextStopsUiModel) {
    // Loading, LineEnd and Unavailable are compared as single objects, while NextStops is matched
    // by type because it carries the departure data.
    when (nextStopsUiModel) {
        NextStopsUiModel.Loading -> {
            TransitNextStopsLoading()
        }
        is NextStopsUiModel.NextStops -> {
            TransitNextStops(nextStopsUiModel = nextStopsUiModel)
        }
        NextStopsUiModel.LineEnd -> {
            TransitNextStopText(stringResource(R.string.transit_terminus_label))
        }
        NextStopsUiModel.Unavailable -> {
            TransitNextStopText(stringResource(R.string.transit_next_stops_unavailable))
        }
    }
}

@Composable
fun TransitNextStops(
    nextStopsUiModel: NextStopsUiModel.NextStops,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    if (nextStopsUiModel.isRealTime) {
        TransitRealTimeIndicator(modifier = Modifier.padding(end = MaterialTheme.spacing.u0_5))
    }
    if (nextStopsUiModel.replacementLineIconAssetPath.isNullOrEmpty().not()) {
        ReplacementLineIcon(
            assetPath = nextStopsUiModel.replacementLineIconAssetPath,
            modifier = Modifier.padding(end = MaterialTheme.spacing.u0_5),
        )
    }
    // A comma follows every stop except the last: with three stops, separators follow index 0 and
    // 1 but not 2. An empty list draws only the optional leading icons.
    nextStopsUiModel.nextStopsDetails.forEachIndexed { index, nextStopDetails ->
        TransitNextStopDetails(nextStopDetails, color)
        if (index != nextStopsUiModel.nextStopsDetails.lastIndex) {
            // The small start padding and the larger end padding keep the comma close to the
            // preceding stop and apart from the next one.
            TransitNextStopText(
                text = SEPARATOR,
                modifier = Modifier.padding(start = MaterialTheme.spacing.u0_125, end = MaterialTheme.spacing.u0_5),
                color = color,
            )
        }
    }
}

@Composable
private fun TransitNextStopDetails(nextStopDetails: NextStopDetails, color: Color) {
    TransitNextStopLabel(
        label = nextStopDetails.label,
        color = color,
    )
    // The mission code and the note each appear only when non-null and non-empty. The note takes
    // the caller's color, but the mission code is given none here.
    if (nextStopDetails.missionCode.isNullOrEmpty().not()) {
        TransitNextStopMissionCode(
            text = nextStopDetails.missionCode,
            modifier = Modifier.padding(start = MaterialTheme.spacing.u0_5),
        )
    }
    if (nextStopDetails.additionalInfo.isNullOrEmpty().not()) {
        TransitNextStopAdditionNote(
            text = nextStopDetails.additionalInfo,
            modifier = Modifier.padding(start = MaterialTheme.spacing.u0_5),
            color = color,
        )
    }
}

@Composable
private fun TransitNextStopsLoading() {
    CircularProgressIndicator(
        modifier = Modifier.size(MaterialTheme.spacing.u2),
        strokeWidth = 2.dp,
    )
}
