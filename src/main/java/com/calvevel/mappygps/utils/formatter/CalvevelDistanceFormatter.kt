package com.calvevel.mappygps.utils.formatter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import com.mapbox.navigation.base.formatter.DistanceFormatter
import java.util.Locale
import kotlin.math.roundToInt

/**
 * CalvevelDistanceFormatter can format distances in the following way:
 * The following range is used to avoid flickering, and keep 4 digits visible:
 * - from     0m to   100m: display in m, rounded to the nearest 10m
 * - from   100m to 1,000m: display in m, rounded to the nearest 50m
 * - from 1,000m to 9,999m: display in km, rounded to the nearest 1/10th km
 * from 10,000m: display in km, rounded to the nearest 1km
 */
class CalvevelDistanceFormatter : DistanceFormatter {

    companion object {
        //<editor-fold desc="Rounding width constants">
        /**
         * Rounding step use when distance to display is between 0 and 1000m.
         * From 0 to 100 m, automatically switch to the next rounding step when want to display the
         * distances from 100 to 1km.
         */
        private const val FIFTY_ROUNDING_STEP = 50

        /**
         * Rounding step use the distance to display is between 0 and 100m.
         */
        private const val TEN_ROUNDING_STEP = 10

        /**
         * Rounding step use when the distance to display is between 1 and 10km.
         * Once 10km has been reached switch to 1000 m
         */
        private const val HUNDRED_ROUNDING_STEP = 100

        /**
         * Rounding step use when the distance to display is greater thant 10km.
         * This step is mandatory to display the distance in Km
         */
        private const val KM_ROUNDING_STEP = 1000
        //</editor-fold>

        //<editor-fold desc="SPARE constants">
        /**
         * SPARE steps are used to switch to the next rounding step before we reach the actual value.
         * This is done to avoid flashes in the distance auto rounded. Ex: 99m rounded to 100m
         * before to display its value as km
         */
        private const val SPARE_HUNDRED_STEP = 100
        //</editor-fold>

        /**
         * Transition value from format meter to format kilometer
         */
        private const val KM_DISPLAY_THRESHOLD = 10 * KM_ROUNDING_STEP

        /**
         * Number of m for 1km. Used to convert numbers to kilometers for display.
         */
        private const val METERS_PER_KILOMETER = 1000
    }

    /**
     * Rounds to the nearest multiple of the step, with halves going up: 1449 with step 100 gives
     * 14.49, then 14, then 1400; 1450 gives 15, then 1500.
     */
    private fun roundToStep(distance: Int, toRoundTo: Int): Int {
        val roundToMod = distance / toRoundTo.toDouble()
        return roundToMod.roundToInt() * toRoundTo
    }

    override fun formatDistance(distance: Double): SpannableString {
        // Fractional metres are dropped before rounding, so 149.9 is treated as 149.
        val formattedString = formatDistanceToString(distance.toInt())
        val formattedDistance = SpannableString(formattedString)
        // Every string from formatDistanceToString has a space before the unit, so the index is at
        // least 1 ("0 m") and the number alone is enlarged by 1.2.
        val spaceIndex = formattedString.indexOf(" ")
        val distanceRatio = 1.2f
        formattedDistance.setSpan(
            RelativeSizeSpan(distanceRatio),
            0,
            spaceIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return formattedDistance
    }

    fun formatDistanceToString(distance: Int): String {
        // The step is picked from the raw distance, so a value can round into the next band: 95
        // gives 100 m, 999 gives 1000 and "1 km", 9960 gives 10000 and "10 km".
        val roundingStep = when {
            distance >= KM_DISPLAY_THRESHOLD -> KM_ROUNDING_STEP
            distance < METERS_PER_KILOMETER ->
                if (distance >= SPARE_HUNDRED_STEP) FIFTY_ROUNDING_STEP else TEN_ROUNDING_STEP
            else -> HUNDRED_ROUNDING_STEP
        }
        val distanceInMeter = roundToStep(distance, roundingStep)

        // Whole kilometres are printed without a decimal, so 2000 gives "2 km". Zero is excluded
        // so that 0 stays "0 m".
        if (distanceInMeter >= KM_DISPLAY_THRESHOLD ||
            (distanceInMeter % METERS_PER_KILOMETER == 0 && distanceInMeter != 0)) {
            return "${distanceInMeter / METERS_PER_KILOMETER} km"
        }

        return if (distanceInMeter > METERS_PER_KILOMETER) {
                // The French locale gives a comma separator. Only multiples of 100 between 1100
                // and 9900 reach here: 1500 gives "1,5 km".
                String.format(Locale.FRANCE,"%.1f km",
                    distanceInMeter.toDouble() / METERS_PER_KILOMETER
                )
            } else {
            "$distanceInMeter m"
        }
    }
}
