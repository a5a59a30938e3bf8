/*
 * Turns a distance in meters into localized text, using meters below one kilometer and kilometers
 * otherwise.
 */
package com.garlano.present.common.formatter

import com.garlano.present.common.resource.StringResources
import kotlin.math.round

class DistanceFormatter(
    private val commonStrings: StringResources.CommonStrings,
) {

    fun format(meters: Double): String {
        return if (meters < METERS_IN_KILOMETERS) {
            // Rounds to the nearest 10 m: 347 m gives round(34.7) = 35, times 10 = 350.
            commonStrings.distanceMeters(
                (round(meters / (METERS_ROUND.toDouble())) * METERS_ROUND).toInt(),
            )
        } else {
            // Keeps one decimal of kilometers: 1234 m gives round(12.34) = 12, divided by 10 =
            // 1.2.
            commonStrings.distanceKilometers(
                (round(meters / (METERS_IN_KILOMETERS.toDouble()) * METERS_ROUND) / (METERS_ROUND.toDouble())),
            )
        }
    }

    companion object {
        const val METERS_IN_KILOMETERS = 1000
        const val METERS_ROUND = 10
    }
}
