/*
 * Turns a date into a short label relative to the current day: localized words near today,
 * otherwise a weekday or day-and-month pattern in the current locale. Both sides are truncated to
 * midnight first so that comparisons are per day, and every result is capitalized for its locale.
 */
package fr.galrotec.library.core.utils

import android.content.Context
import fr.galrotec.library.core.R
import fr.galrotec.library.core.extension.capitalizeLocalized
import fr.galrotec.library.core.extension.format
import fr.galrotec.library.core.extension.weekNumber
import fr.galrotec.library.core.extension.now
import fr.galrotec.library.core.extension.plusDays
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.extension.truncatedToDays
import fr.galrotec.library.core.manager.Locales
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

fun Calendar.format(pattern: String): String = SimpleDateFormat(pattern, Locales.current).format(this.time)

/**
 * Compares exact milliseconds, so both calendars must already be truncated for this to mean the
 * same day.
 */
infix fun Calendar.isEqual(other: Calendar) = this.timeInMillis == other.timeInMillis

fun Instant.formatDay(context: Context): String {
    val currentDay = Clock.System.now().toCalendar().truncatedToDays()
    val day = this.toCalendar().truncatedToDays()

    return when {
        day.isEqual(currentDay) -> context.getString(R.string.common_today)

        day.isEqual(currentDay.plusDays(1)) -> context.getString(R.string.common_tomorrow)

        day.isEqual(currentDay.plusDays(-1)) -> context.getString(R.string.common_yesterday)

        // A later day with the same week number and under 7 days ahead shows only its weekday,
        // e.g. Thursday when today is Tuesday; earlier days of the week get the full form.
        day.weekNumber == currentDay.weekNumber && day.after(currentDay) &&
            day.before(currentDay.plusDays(7)) -> day.format("EEEE")

        else -> day.format("EEEE dd MMMM")
    }.capitalizeLocalized()
}

fun LocalDate.formatDay(context: Context): String {
    // Only today and tomorrow get words here; yesterday falls through to the abbreviated pattern.
    val currentDay = now().date

    return when (this) {
        currentDay -> context.getString(R.string.common_today)

        currentDay.plusDays(1) -> context.getString(R.string.common_tomorrow)

        else -> this.format("EEE dd MMM").replace(".", "")
    }.capitalizeLocalized()
}
