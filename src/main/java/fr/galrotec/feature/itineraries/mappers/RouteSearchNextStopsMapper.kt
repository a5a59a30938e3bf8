/*
 * Turns a list of upcoming departures into the next-stops UI model for route search results.
 * Real-time departures pass a status check, then createLabel picks one label by a fixed
 * precedence; theoretical ones use their own converter. The first entry is rendered highlighted
 * and the last keeps the base label.
 */
package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.domain.lines.models.lineIconAssetPath
import fr.galrotec.domain.transit.models.NextStop
import fr.galrotec.domain.transit.models.NextStopRealTime
import fr.galrotec.domain.transit.models.NextStopStatus
import fr.galrotec.domain.transit.models.NextStopTheoretical
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.converters.toStatusLabel
import fr.galrotec.feature.transit.converters.toUiModel
import fr.galrotec.feature.transit.model.NextStopDetails
import fr.galrotec.feature.transit.model.NextStopsLabel
import fr.galrotec.feature.transit.model.NextStopsUiModel
import fr.galrotec.library.core.extension.formatToTime

/**
 * Unavailable, unknown and error statuses drop the stop; any other status goes on to labelling.
 */
private fun isStatusAvailable(status: NextStopStatus): Boolean =
    when (status) {
        NextStopStatus.UNAVAILABLE,
        NextStopStatus.UNKNOWN,
        NextStopStatus.ERROR,
        -> false
        else -> true
    }

private fun NextStopRealTime.createLabel(
    isHighlighted: Boolean = false,
    showBaseLabel: Boolean = true,
): NextStopsLabel? {
    // Precedence is status label, then clock time, then countdown, then rawFallback; each early
    // return skips the rest.
    status.toStatusLabel()?.let { statusResId ->
        return NextStopsLabel.TextResource(statusResId)
    }

    dateTime?.let { stopDateTime ->
        return if (isHighlighted) {
            NextStopsLabel.TextWithResource(
                id = R.string.next_stops_label_prefix_at,
                text = stopDateTime.formatToTime(),
            )
        } else {
            NextStopsLabel.Text(stopDateTime.formatToTime())
        }
    }

    val waitInMinutes = waitingTimeInMinutes
    val countdownLabel =
        if (waitInMinutes != null) {
            // Example with 5 minutes to wait in a three-item list: index 0 gets the "in" prefix,
            // index 1 plain "5", and index 2 the waiting-time resource. A one-item list is both
            // first and last, so it gets "in time".
            when {
                isHighlighted && showBaseLabel ->
                    NextStopsLabel.TextWithResource(
                        id = R.string.next_stops_label_prefix_in_time,
                        text = waitInMinutes.toString(),
                    )
                isHighlighted ->
                    NextStopsLabel.TextWithResource(
                        id = R.string.next_stops_label_prefix_in,
                        text = waitInMinutes.toString(),
                    )
                showBaseLabel -> NextStopsLabel.TextWithResource(
                    id = R.string.next_stops_waiting_time,
                    text = waitInMinutes.toString(),
                )
                else -> NextStopsLabel.Text(waitInMinutes.toString())
            }
        } else {
            null
        }

    return countdownLabel ?: rawFallback?.let(NextStopsLabel::Text)
}

private fun NextStopRealTime.toNextStopDetails(
    isHighlighted: Boolean,
    showBaseLabel: Boolean,
): NextStopDetails? {
    if (!isStatusAvailable(status)) return null

    // With nothing to display, the stop is dropped rather than shown blank.
    val label = createLabel(isHighlighted, showBaseLabel) ?: return null
    return NextStopDetails(
        label = label,
        missionCode = servicePatternName,
        additionalInfo = additionalNote,
    )
}

fun List<NextStop>.toSearchUiModel(): NextStopsUiModel {
    val stopsDetails =
        mapIndexed { index, stop ->
            val isFirst = index == 0
            val isLast = index == lastIndex
            // isFirst feeds isHighlighted and isLast feeds showBaseLabel.
            when (stop) {
                is NextStopRealTime -> stop.toNextStopDetails(isFirst, isLast)
                is NextStopTheoretical -> stop.toUiModel()
            }
        }.filterNotNull()

    // This is also reached when every stop was filtered out.
    if (stopsDetails.isEmpty()) return NextStopsUiModel.Unavailable

    // Checked on the unfiltered input, so a dropped real-time stop still marks the result as
    // real-time.
    val isRealTime = any { it is NextStopRealTime }
    // Comes from the first theoretical stop in the input, whether or not that stop produced
    // details.
    val replacementLineId = filterIsInstance<NextStopTheoretical>().firstOrNull()?.replacementLineId

    return NextStopsUiModel.NextStops(
        isRealTime = isRealTime,
        nextStopsDetails = stopsDetails,
        replacementLineIconAssetPath = replacementLineId?.lineIconAssetPath,
    )
}
