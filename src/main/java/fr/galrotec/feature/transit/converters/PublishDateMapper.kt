/*
 * Formats a "last update" label relative to the current system clock: a count of minutes for
 * recent updates and a formatted date for older ones.
 */
package fr.galrotec.feature.transit.converters

import android.content.Context
import fr.galrotec.feature.transit.R
import fr.galrotec.library.core.extension.format
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

private fun formatDayDate(context: Context, publishDate: Instant) =
    publishDate.format(context.getString(R.string.disruptions_last_update_date_day_format))

private fun formatMinuteDate(context: Context, durationMinute: Int) =
    context.getString(R.string.disruptions_last_update_date_minute_format, durationMinute)

@OptIn(ExperimentalTime::class)
fun formatPublishDate(publishDate: Instant, context: Context): String {
    val duration = Clock.System.now() - publishDate
    // Under one minute still shows 1; e.g. 30 s gives 1 and 45 min gives 45. From 60 minutes on,
    // the date format string from resources is used. A future date gives a negative duration and
    // also takes the first branch.
    val delay = when {
        duration.inWholeMinutes < 1L -> formatMinuteDate(context, 1)
        duration.inWholeMinutes < 60L -> formatMinuteDate(context, duration.inWholeMinutes.toInt())
        else -> formatDayDate(context, publishDate)
    }
    return context.getString(R.string.disruptions_last_update_date_label, delay)
}
