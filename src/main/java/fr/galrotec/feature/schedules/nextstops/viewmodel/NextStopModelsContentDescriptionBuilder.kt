/*
 * Builds the spoken accessibility text for a line's next stops: a direction phrase, then a
 * comma-separated description of each stop placed into a next-stops template. Stops are split by
 * variant in the same way as the visual converter, but waiting times use an accessibility
 * formatter. A non-blank additional note is added in parentheses after its stop.
 */
package fr.galrotec.feature.schedules.nextstops.viewmodel

import android.app.Application
import fr.galrotec.domain.nextstops.models.NextStopModel
import fr.galrotec.domain.nextstops.models.toStringRes
import fr.galrotec.feature.schedules.R
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.utils.formatSecondsToHoursMinutesForAccessibility
import fr.galrotec.library.core.utils.minutesToSeconds
import javax.inject.Inject

class NextStopModelsContentDescriptionBuilder @Inject constructor(
    private val application: Application
) {

    companion object {
        private const val SEPARATOR = ", "
    }

    private fun describeNextStop(nextStop: NextStopModel): String {
        var description = when (nextStop) {
            is NextStopModel.RealTime.AvailableTime -> {
                nextStop.waitingTimeInMinutes.minutesToSeconds()
                    .formatSecondsToHoursMinutesForAccessibility(application)
            }
            is NextStopModel.RealTime.OtherStatus -> {
                application.getString(nextStop.status.toStringRes())
            }
            is NextStopModel.RealTime.Fallback -> {
                nextStop.rawFallback
            }
            is NextStopModel.Scheduled -> {
                nextStop.dateTime.formatToTime()
            }
        }

        // A stop described as D with note N becomes "D (N)". Null or blank notes add nothing.
        if (nextStop is NextStopModel.HasAdditionalNote && !nextStop.additionalNote.isNullOrBlank()) {
            description += " (${nextStop.additionalNote})"
        }

        return description
    }

    /**
     * A null list and an empty list both give the same unavailable message rather than an empty
     * description.
     */
    private fun describeNextStops(nextStops: List<NextStopModel>?): String? {
        return when {
            nextStops == null -> {
                application.getString(R.string.schedules_stop_point_next_stops_unavailable)
            }
            nextStops.isEmpty() -> {
                application.getString(R.string.schedules_stop_point_next_stops_unavailable)
            }
            else -> {
                // Stops are read in list order and joined with ", ".
                nextStops.joinToString(separator = SEPARATOR) { nextStop ->
                    describeNextStop(nextStop)
                }
            }
        }
    }

    fun buildContentDescription(
        groupOfLinesName: String,
        lineCode: String,
        directionName: String,
        nextStops: List<NextStopModel>?
    ): String {
        return buildString {
            append(
                application.getString(
                    R.string.next_stops_accessibility_direction,
                    groupOfLinesName,
                    lineCode,
                    directionName
                )
            )
            // The separator follows the direction phrase before the next-stops part, giving
            // "direction, next stops".
            append(SEPARATOR)

            // Either the joined stop descriptions or the unavailable message is inserted into the
            // next-stops template.
            describeNextStops(nextStops)?.let {
                append(
                    application.getString(R.string.schedules_accessibility_next_stops, it)
                )
            }
        }
    }
}
