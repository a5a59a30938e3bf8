/*
 * Converts domain transit data (transits, lines, next-stop previews and full timetable views) into
 * UI models for the transit feature. A list of transits is matched to previews by transit id. Each
 * transit then picks a next-stops state. Real-time stops get a label through a chain of fallbacks,
 * while theoretical stops show their formatted time. The full-view path splits theoretical stops
 * into first, regular and last slices and groups each slice by hour.
 */
package fr.galrotec.feature.transit.converters

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.lines.models.iconAssetPath
import fr.galrotec.domain.lines.models.lineIconAssetPath
import fr.galrotec.domain.transit.models.DisruptionLevel
import fr.galrotec.domain.transit.models.NextStop
import fr.galrotec.domain.transit.models.NextStopRealTime
import fr.galrotec.domain.transit.models.NextStopTheoretical
import fr.galrotec.domain.transit.models.TransitNextStopsPreview
import fr.galrotec.domain.transit.models.TransitNextStopsView
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.model.NextStopDetails
import fr.galrotec.feature.transit.model.NextStopViewDetails
import fr.galrotec.feature.transit.model.NextStopsLabel
import fr.galrotec.feature.transit.model.NextStopsUiModel
import fr.galrotec.feature.transit.model.NextStopsViewUiModel
import fr.galrotec.feature.transit.model.TransitUiModel
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.hour
import fr.galrotec.library.core.extension.toCalendar

/**
 * The branch order sets priority: a line end wins even while loading, and loading wins over any
 * preview. A preview with an empty stop list is treated as unavailable, the same as a null one.
 */
private fun resolveNextStopsUiModel(
    transit: Transit,
    preview: TransitNextStopsPreview?,
    isPreviewLoading: Boolean,
): NextStopsUiModel = when {
    transit.isLineEnd -> NextStopsUiModel.LineEnd
    isPreviewLoading -> NextStopsUiModel.Loading
    preview != null && preview.nextStops.isNotEmpty() -> preview.nextStops.toUiModel()
    else -> NextStopsUiModel.Unavailable
}

/**
 * Only HIGH and MEDIUM produce an icon; every other level yields null, so no traffic icon is
 * shown.
 */
private fun getDisruptionIconRes(level: DisruptionLevel): Int? = when (level) {
    DisruptionLevel.HIGH -> R.drawable.ic_perturbation_critical_outline
    DisruptionLevel.MEDIUM -> R.drawable.ic_perturbation_warning_outline
    else -> null
}

// Falls back from status, to exact time, to waiting time, to the raw text, then to "unavailable"
private fun NextStopRealTime.toRealTimeLabel(
    showBadge: Boolean = true,
): NextStopsLabel = status.toStatusLabel()?.let { NextStopsLabel.TextResource(it) }
    ?: dateTime?.let { NextStopsLabel.Text(it.formatToTime()) }
    ?: waitingTimeInMinutes?.let { minutes ->
        if (showBadge) {
            // With the badge, the minutes travel as text next to the string resource, so 4 minutes
            // passes "4" with next_stops_waiting_time.
            NextStopsLabel.TextWithResource(R.string.next_stops_waiting_time, minutes.toString())
        } else {
            // Without the badge only the bare number is shown, for example "4".
            NextStopsLabel.Text(minutes.toString())
        }
    }
    ?: rawFallback?.let { NextStopsLabel.Text(it) }
    ?: NextStopsLabel.TextResource(R.string.transit_next_stops_unavailable)

/**
 * Adds the mission code and note to the fallback label; showBadge only changes how a waiting time
 * is rendered.
 */
private fun NextStopRealTime.toRealTimeDetails(
    showBadge: Boolean,
): NextStopDetails = NextStopDetails(
    label = toRealTimeLabel(showBadge),
    missionCode = servicePatternName,
    additionalInfo = additionalNote,
)

fun NextStopTheoretical.toUiModel(): NextStopDetails = NextStopDetails(
    label = NextStopsLabel.Text(dateTime.formatToTime()),
    missionCode = servicePatternName,
    additionalInfo = additionalNote,
)

/**
 * Full-view details always use the badge form of a waiting time, since toRealTimeLabel runs with
 * its default.
 */
private fun NextStopRealTime.toRealTimeViewDetails() = NextStopViewDetails(
    destinationName = destinationName,
    label = toRealTimeLabel(),
    isRealTime = true,
    missionCode = servicePatternName,
    additionalInfo = additionalNote,
)

/**
 * Only theoretical entries set isFirstOrLast and a replacement line icon path; the real-time
 * mapping passes neither.
 */
private fun NextStopTheoretical.toTheoreticalViewDetails() = NextStopViewDetails(
    destinationName = destinationName,
    label = NextStopsLabel.Text(dateTime.formatToTime()),
    isRealTime = false,
    isFirstOrLast = isFirstOrLast,
    missionCode = servicePatternName,
    additionalInfo = additionalNote,
    replacementLineIconAssetPath = replacementLineId?.lineIconAssetPath,
)

/**
 * Replacement styling needs both a replacement line and a caller asking for it, so the default
 * false never shows it.
 */
fun Line.toLineIconUiModel(
    isReplacementIcon: Boolean = false,
): LineIconUiModel = LineIconUiModel(
    lineCode = lineCode,
    assetPath = iconAssetPath,
    iconUrl = svgUrl,
    backgroundColor = backgroundColor,
    fontColor = fontColor,
    contentDescription = lineNameLabels.accessibilityName,
    displayAsReplacementLine = isReplacementLine && isReplacementIcon,
)

/**
 * With no arguments this returns Loading, because of the defaults. A null view and an empty view
 * both map to Error.
 */
fun getNextStopsViewUiModel(
    view: TransitNextStopsView? = null,
    isLineEnd: Boolean = false,
    isLoading: Boolean = true,
): NextStopsViewUiModel = when {
    isLineEnd -> NextStopsViewUiModel.LineEnd
    isLoading -> NextStopsViewUiModel.Loading
    view == null -> NextStopsViewUiModel.Error
    view.nextStops.isEmpty() -> NextStopsViewUiModel.Error
    else -> view.toNextStopsViewModel()
}

/**
 * Only theoretical stops are sliced. With 10 stops, 2 first and 3 last: first is stops 0–1, last
 * is 7–9 and regular is 2–6. With 3 stops and the same counts, first is 0–1, last is only 2, and
 * regular is empty. Dropping before takeLast keeps a stop out of both first and last.
 */
private fun TransitNextStopsView.toNextStopsViewModel(): NextStopsViewUiModel.NextStops {
    val realTimeStops = nextStops.filterIsInstance<NextStopRealTime>()
    val theoreticalStops = nextStops.filterIsInstance<NextStopTheoretical>()
    val firstTheoretical = theoreticalStops.take(numberOfFirstNextStops)
    val lastTheoretical = theoreticalStops.drop(numberOfFirstNextStops).takeLast(numberOfLastNextStops)
    val regularTheoretical = theoreticalStops
        .drop(numberOfFirstNextStops)
        .dropLast(numberOfLastNextStops)

    return NextStopsViewUiModel.NextStops(
        realTimeNextStops = realTimeStops.map { it.toRealTimeViewDetails() },
        theoreticalNextStops = regularTheoretical.groupByHour(),
        firstNextStops = firstTheoretical.groupByHour(),
        lastNextStops = lastTheoretical.groupByHour(),
    )
}

/**
 * groupBy keeps keys in first-seen order and stops in their original order. For example, 08:10,
 * 08:40 and 09:05 give {8: two entries, 9: one entry}.
 */
private fun List<NextStopTheoretical>.groupByHour(): Map<Int, List<NextStopViewDetails>> =
    groupBy { stop -> stop.dateTime.toCalendar().hour }
        .mapValues { (_, stops) -> stops.map { it.toTheoreticalViewDetails() } }

fun List<NextStop>.toNextStopDetailsUiModel(): List<NextStopViewDetails> = map { nextStop ->
    when (nextStop) {
        is NextStopRealTime -> nextStop.toRealTimeViewDetails()
        is NextStopTheoretical -> nextStop.toTheoreticalViewDetails()
    }
}

/**
 * showBadge is true only when a real-time stop is the last element of the whole list, so in [real,
 * real, theoretical] no stop gets the badge. The replacement icon comes from the first theoretical
 * stop only.
 */
fun List<NextStop>.toUiModel(): NextStopsUiModel.NextStops {
    val hasRealTime = any { it is NextStopRealTime }
    val replacementLineId = filterIsInstance<NextStopTheoretical>()
        .firstOrNull()
        ?.replacementLineId

    return NextStopsUiModel.NextStops(
        isRealTime = hasRealTime,
        // Only the last real-time stop gets the full waiting-time label
        nextStopsDetails = mapIndexed { index, nextStop ->
            when (nextStop) {
                is NextStopRealTime -> nextStop.toRealTimeDetails(showBadge = index == lastIndex)
                is NextStopTheoretical -> nextStop.toUiModel()
            }
        },
        replacementLineIconAssetPath = replacementLineId?.lineIconAssetPath,
    )
}

/**
 * A null poiId is replaced through orEmpty. The traffic icon is null when there is no preview or
 * the level maps to none.
 */
fun Transit.toUiModel(
    preview: TransitNextStopsPreview?,
    isPreviewLoading: Boolean,
): TransitUiModel = TransitUiModel(
    transitId = transitId,
    poiId = poiId.orEmpty(),
    lineIconUiModel = line.toLineIconUiModel(),
    businessMode = line.mode,
    directionLabels = directionNameLabels,
    nextStops = resolveNextStopsUiModel(this, preview, isPreviewLoading),
    trafficSituationIcon = preview?.disruptionLevel?.let(::getDisruptionIconRes),
)

/**
 * Each transit takes the first preview with its transitId, and later duplicates are ignored. A
 * transit with no match gets null and shows Unavailable, unless it is a line end or previews are
 * loading. By default every transit that is not a line end shows Loading.
 */
fun List<Transit>.toUiModel(
    previews: List<TransitNextStopsPreview>? = null,
    isPreviewLoading: Boolean = true,
): List<TransitUiModel> = map { transit ->
    transit.toUiModel(
        preview = previews?.firstOrNull { it.transitId == transit.transitId },
        isPreviewLoading = isPreviewLoading,
    )
}
