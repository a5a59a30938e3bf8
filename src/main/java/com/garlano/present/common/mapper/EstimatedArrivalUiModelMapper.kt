/*
 * Turns an optional arrival estimate into three label/unit pairs for the ETA display: arrival
 * clock time, remaining duration and remaining distance. Each value is built independently from
 * the same `EstimatedArrival`. When the estimate is null, every field falls back to a dash
 * placeholder, so the UI always gets a complete model.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.components.ETAValueModel
import com.garlano.designsystemmodels.components.EstimatedArrivalUiModel
import com.garlano.present.common.formatter.DateFormatter
import com.garlano.present.common.formatter.TimeFormatter
import com.garlano.present.common.resource.StringResources
import com.elrotor.domain.estimatedarrival.model.EstimatedArrival
import kotlin.math.roundToInt

class EstimatedArrivalUiModelMapper(
    private val commonStrings: StringResources.CommonStrings,
    private val dateFormatter: DateFormatter,
    private val timeFormatter: TimeFormatter,
) {
    fun map(arrival: EstimatedArrival?) = EstimatedArrivalUiModel(
        time = buildArrivalTimeValue(arrival),
        duration = buildDurationValue(arrival),
        distance = buildDistanceValue(arrival),
    )

    /**
     * Shows "--:--" when either the estimate or its `arrivalTime` is null. The "arrival" unit
     * label is shown in both cases.
     */
    private fun buildArrivalTimeValue(arrival: EstimatedArrival?) = ETAValueModel(
        label = TextUiModel(arrival?.arrivalTime?.let(dateFormatter::formatHourMinute) ?: "--:--"),
        unit = TextUiModel(commonStrings.etaArrival()),
    )

    /**
     * Hours and minutes are truncated, not rounded. For 2 h 5 min 40 s, hours = 2 and minutes = 5,
     * formatted with the hour unit. For 45 min 50 s, hours = 0, so the label is "45" with the
     * minutes unit. Anything under a minute shows "0".
     */
    private fun buildDurationValue(arrival: EstimatedArrival?): ETAValueModel {
        if (arrival == null) {
            return buildPlaceholderValue()
        }

        val duration = arrival.duration
        val hours = duration.inWholeHours
        val minutes = (duration.inWholeMinutes % 60).toInt()
        return if (hours > 0) {
            ETAValueModel(
                label = TextUiModel(timeFormatter.formatRemainingHours(hours, minutes)),
                unit = TextUiModel(commonStrings.etaHUnit())
            )
        } else {
            ETAValueModel(
                label = TextUiModel(minutes.toString()),
                unit = TextUiModel(commonStrings.etaMinutes())
            )
        }
    }

    /**
     * Distances of 1000 m and more are shown in whole kilometres, rounded to the nearest. For
     * example, 1499.0 gives 1.499 and shows "1", while 1500.0 gives 1.5 and shows "2". Shorter
     * distances are rounded to whole metres and then cut down to a multiple of ten by integer
     * division: 987.6 becomes 988, then 98, then "980" m.
     */
    private fun buildDistanceValue(arrival: EstimatedArrival?): ETAValueModel {
        if (arrival == null) {
            return buildPlaceholderValue()
        }

        val distanceMeters = arrival.distance
        return if (distanceMeters >= METERS_PER_KILOMETER) {
            val distanceKm = distanceMeters / METERS_PER_KILOMETER
            ETAValueModel(
                label = TextUiModel(distanceKm.roundToInt().toString()),
                unit = TextUiModel(commonStrings.etaKmUnit())
            )
        } else {
            val distanceRounded = ((distanceMeters.roundToInt() / ROUNDING_STEP_METERS) * ROUNDING_STEP_METERS)
            ETAValueModel(
                label = TextUiModel(distanceRounded.toString()),
                unit = TextUiModel(commonStrings.etaMUnit())
            )
        }
    }

    /**
     * Used for duration and distance when there is no estimate. The unit is left empty.
     */
    private fun buildPlaceholderValue() = ETAValueModel(
        label = TextUiModel("---"),
        unit = TextUiModel(""),
    )

    /**
     * The step is an Int so the metre rounding uses integer division. The kilometre factor is a
     * Double so the division keeps a fraction before `roundToInt`.
     */
    companion object {
        private const val ROUNDING_STEP_METERS = 10
        private const val METERS_PER_KILOMETER = 1_000.0
    }
}
