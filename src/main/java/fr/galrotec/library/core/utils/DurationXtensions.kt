/*
 * Converts second counts to hours and minutes, rounding to the nearest minute first, and formats
 * them as display or accessibility strings. Hours and leftover minutes are both derived from the
 * same rounded value. Any duration under an hour shows at least one minute.
 */
package fr.galrotec.library.core.utils

import android.content.Context
import fr.galrotec.library.core.R
import java.util.concurrent.TimeUnit

const val ONE_HOUR_IN_MINUTES = 60L
const val ONE_MINUTE_IN_SECONDS = 60L
const val HALF_MINUTE_IN_SECONDS = ONE_MINUTE_IN_SECONDS / 2

/**
 * Half-up rounding: 89 s has remainder 29 and gives 60, while 90 s has remainder 30 and gives 120.
 */
private fun Long.roundToNearestMinute(): Long {
    val remainingSeconds = this % ONE_MINUTE_IN_SECONDS

    return this
        .run { minus(remainingSeconds) }
        .run {
            when {
                remainingSeconds < HALF_MINUTE_IN_SECONDS -> this
                else -> plus(ONE_MINUTE_IN_SECONDS)
            }
        }
}

fun Int.minutesToSeconds() = this.toLong().minutesToSeconds()
/**
 * Negative minutes clamp to 0 seconds.
 */
fun Long.minutesToSeconds() = TimeUnit.MINUTES.toSeconds(this.coerceAtLeast(0L))

fun Int.secondsToHours() = this.toLong().secondsToHours()
/**
 * Whole hours are truncated after rounding, so 3599 s rounds to 3600 and gives 1 hour.
 */
fun Long.secondsToHours() = TimeUnit.SECONDS.toHours(this.roundToNearestMinute())

fun Int.secondsToMinutes() = this.toLong().secondsToMinutes()
fun Long.secondsToMinutes() = TimeUnit.SECONDS.toMinutes(this.roundToNearestMinute())

fun Int.formatSecondsToHoursMinutes(context: Context) = this.toLong().formatSecondsToHoursMinutes(context)
/**
 * Example: 3690 s rounds to 3720 s, which is 62 minutes, leaving 2 after the hour, with 1 hour, so
 * the hours-minutes string gets 1 and 2.
 */
fun Long.formatSecondsToHoursMinutes(context: Context): String {
    val minutesRemaining = this.secondsToMinutes() % ONE_HOUR_IN_MINUTES
    val hours = this.secondsToHours()

    return when {
        // With no hours, 0 or 20 s still reads as one minute because of the clamp.
        hours == 0L -> context.getString(R.string.common_duration_minutes, minutesRemaining.coerceAtLeast(1L))
        minutesRemaining == 0L -> context.getString(R.string.common_duration_hours, hours)
        else -> context.getString(R.string.common_duration_hours_minutes, hours, minutesRemaining)
    }
}

fun Int.formatSecondsToHoursMinutesForAccessibility(context: Context) = this.toLong().formatSecondsToHoursMinutesForAccessibility(context)
/**
 * Same branching as the display version, using the accessibility strings.
 */
fun Long.formatSecondsToHoursMinutesForAccessibility(context: Context): String {
    val minutesRemaining = this.secondsToMinutes() % ONE_HOUR_IN_MINUTES
    val hours = this.secondsToHours()

    return when {
        hours == 0L -> context.getString(R.string.common_accessibility_minute, minutesRemaining.coerceAtLeast(1L))
        minutesRemaining == 0L -> context.getString(R.string.common_accessibility_hour, hours)
        else -> context.getString(R.string.common_accessibility_hour_minute, hours, minutesRemaining)
    }
}
