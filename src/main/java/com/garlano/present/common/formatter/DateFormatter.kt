/*
 * Formats a moment as zero-padded 24-hour "HH:mm" text in the device's default time zone; the
 * Instant overload only converts to epoch milliseconds and delegates.
 */
package com.garlano.present.common.formatter

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Instant

class DateFormatter {

    fun formatHourMinute(instant: Instant): String {
        return formatHourMinute(instant.toEpochMilliseconds())
    }

    fun formatHourMinute(epochMillis: Long): String {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.timeInMillis = epochMillis
        // HOUR_OF_DAY runs 0–23, so 13:05 local time gives "13:05" and 9:07 gives "09:07"; the
        // locale is fixed instead of taken from the device.
        return String.format(
            Locale.FRANCE,
            hourMinutePattern,
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)
        )
    }

    companion object {
        private const val hourMinutePattern = "%02d:%02d"
    }
}
