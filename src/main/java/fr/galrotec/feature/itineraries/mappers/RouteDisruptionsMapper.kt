/*
 * Builds the disruption summary shown for an itinerary and for routes with suspended traffic. Both
 * builders show at most three impacted lines, each with its line icon and its disruption icon.
 * They report how many further lines are hidden and share the same line conversion. Only the
 * itinerary summary sets a background color, taken from its worst disruption level.
 */
package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.domain.itineraries.model.ItineraryDisruptions
import fr.galrotec.domain.itineraries.model.search.SuspendedTrafficLinesDetails
import fr.galrotec.domain.traffic.models.LineTrafficSituation
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.DisruptionLineUiModel
import fr.galrotec.feature.itineraries.model.RouteDisruptionsUiModel
import fr.galrotec.feature.itineraries.model.RouteUiModel
import fr.galrotec.feature.transit.converters.toLineIconUiModel
import fr.galrotec.library.core.android.converters.getBackgroundColor
import fr.galrotec.library.core.android.converters.getIconOutline
import fr.galrotec.library.core.model.TextContent

@Suppress("MagicNumber")
private const val MAX_VISIBLE_LINES = 3

private fun <T> List<T>.countHiddenLines(): Int? {
    // For example, with five lines, three are shown and this returns 2. With three or fewer it
    // returns null, not 0.
    val hidden = size - MAX_VISIBLE_LINES
    return if (hidden > 0) hidden else null
}

private fun LineTrafficSituation.toDisruptionLineUiModel(): DisruptionLineUiModel {
    return DisruptionLineUiModel(
        lineIcon = line.toLineIconUiModel(true),
        disruptionIcon = disruption.assets.iconType.getIconOutline(),
    )
}

fun ItineraryDisruptions.toRouteDisruptionsUiModel(): RouteDisruptionsUiModel {
    return RouteDisruptionsUiModel(
        title = if (linesSituations.size > 1) {
            TextContent.TextResource(R.string.disruptions_label)
        } else {
            TextContent.TextString(worstSituationAssets.labels.displayName)
        },
        impactedLines = linesSituations.take(MAX_VISIBLE_LINES).map {
            it.toDisruptionLineUiModel()
        },
        extraCount = linesSituations.countHiddenLines(),
        backgroundColor = worstDisruptionLevel.getBackgroundColor(),
    )
}

fun SuspendedTrafficLinesDetails.toSuspendedTrafficUiModel(): RouteUiModel.RouteSuspendedTrafficUiModel {
    return RouteUiModel.RouteSuspendedTrafficUiModel(
        routeDisruptions = RouteDisruptionsUiModel(
            title = TextContent.TextString(title.displayName),
            impactedLines = linesSituations.take(MAX_VISIBLE_LINES).map {
                it.toDisruptionLineUiModel()
            },
            extraCount = linesSituations.countHiddenLines(),
        ),
    )
}
