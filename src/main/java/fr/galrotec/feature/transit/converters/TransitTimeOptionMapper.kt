/*
 * Converts a departure-time choice between two forms and derives values from it.
 * TransitTimeOptions stores a day offset, plus hour and minute for a deferred departure.
 * TransitTimeOption holds concrete dates for the UI. From the UI form the code also derives a
 * start instant, a request mode and a display label. The Instant helpers at the end compare and
 * shift times by calendar day or by minute, using the system time zone.
 */
package fr.galrotec.feature.transit.converters

import android.content.Context
import fr.galrotec.domain.transit.models.RequestMode
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOption
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptions
import fr.galrotec.library.core.extension.atEndOfDay
import fr.galrotec.library.core.extension.atStartOfDay
import fr.galrotec.library.core.extension.daysBetween
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.core.extension.now
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.extension.toInstant
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.extension.truncatedToMinutes
import fr.galrotec.library.core.utils.formatDay
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * A null receiver, or any variant not listed, falls through to else and becomes
 * ImmediateDeparture. First and last departures keep only the date part of the resolved date-time.
 */
fun TransitTimeOptions?.toTransitTimeOption(): TransitTimeOption {
    return when (this) {
        is TransitTimeOptions.DeferredDeparture ->
            TransitTimeOption.DeferredDeparture(dateTime = this.toLocalDateTime())

        is TransitTimeOptions.FirstDeparture ->
            TransitTimeOption.FirstDeparture(date = this.toLocalDateTime().date)

        TransitTimeOptions.ImmediateDeparture -> TransitTimeOption.ImmediateDeparture
        is TransitTimeOptions.LastDeparture ->
            TransitTimeOption.LastDeparture(date = this.toLocalDateTime().date)

        else -> TransitTimeOption.ImmediateDeparture
    }
}

/**
 * A deferred departure yields its exact time, a first departure the start of its day and a last
 * departure the end of its day. Immediate departure has no fixed time and returns null, so callers
 * such as nextDayDeparture must supply their own fallback.
 */
fun TransitTimeOption.getStartDate(): Instant? {
    return when (this) {
        is TransitTimeOption.DeferredDeparture -> this.dateTime.toInstant()
        is TransitTimeOption.FirstDeparture -> this.date.atStartOfDay().toInstant()
        TransitTimeOption.ImmediateDeparture -> null
        is TransitTimeOption.LastDeparture -> this.date.atEndOfDay().toInstant()
    }
}

/**
 * Both instants go through atEndOfDay before daysUntil, so the time of day does not change the
 * count. For example, now at 23:00 on the 10th and this instant at 01:00 on the 11th gives 1. A
 * past day gives a negative value.
 */
fun Instant.getDaysDifference(): Int {
    return Clock.System.now()
        .atEndOfDay()
        .daysUntil(this.atEndOfDay(), TimeZone.currentSystemDefault())
}

/**
 * Reverses toTransitTimeOption. Each dated option is stored as a day offset from the date that
 * ImmediateDeparture resolves to. A deferred departure also keeps its hour and minute but drops
 * seconds. For example, with today the 10th, a deferred departure on the 12th at 08:30 becomes
 * offset 2, hour 8, minute 30.
 */
fun TransitTimeOption.toTransitTimeOptions(): TransitTimeOptions {
    return when (this) {
        is TransitTimeOption.DeferredDeparture ->
            TransitTimeOptions.DeferredDeparture(
                plusDaysFromToday =
                    TransitTimeOptions.ImmediateDeparture.toLocalDateTime().date.daysBetween(
                        this.dateTime.date
                    ),
                hour = this.dateTime.hour,
                minute = this.dateTime.minute,
            )

        is TransitTimeOption.FirstDeparture ->
            TransitTimeOptions.FirstDeparture(
                plusDaysFromToday =
                    TransitTimeOptions.ImmediateDeparture.toLocalDateTime().date.daysBetween(this.date)
            )

        TransitTimeOption.ImmediateDeparture -> TransitTimeOptions.ImmediateDeparture
        is TransitTimeOption.LastDeparture ->
            TransitTimeOptions.LastDeparture(
                plusDaysFromToday =
                    TransitTimeOptions.ImmediateDeparture.toLocalDateTime().date.daysBetween(this.date)
            )
    }
}

/**
 * Always returns a FirstDeparture on the day after the start date, whatever variant it is given. A
 * LastDeparture on the 10th starts at the end of the 10th, so it gives FirstDeparture on the 11th.
 */
fun TransitTimeOption.nextDayDeparture(): TransitTimeOption {
    // Immediate departure has no start date, so the current time is used instead.
    val currentDate = (this.getStartDate() ?: Clock.System.now()).addDays(1)
    return TransitTimeOption.FirstDeparture(
        date = currentDate.atEndOfDay().toLocalDateTime(TimeZone.currentSystemDefault()).date
    )
}

val TransitTimeOption.nextStopsMode: RequestMode
    get() {
        // The when has no else, so adding a TransitTimeOption variant will not compile until it is
        // mapped here.
        return when (this) {
            is TransitTimeOption.DeferredDeparture -> RequestMode.DELAYED
            is TransitTimeOption.FirstDeparture -> RequestMode.FIRST
            TransitTimeOption.ImmediateDeparture -> RequestMode.NEXT
            is TransitTimeOption.LastDeparture -> RequestMode.LAST
        }
    }

/**
 * Picks a string by day offset from today: 0 gives the today text, 1 gives the tomorrow text, and
 * any other value, including a negative offset for a past date, gives the text with the formatted
 * day. Only deferred departures include the formatted time, e.g. two days ahead at 14:05 gives the
 * another_day string with both values.
 */
fun TransitTimeOption.getLabel(context: Context): String {
    return when (val option = this) {
        is TransitTimeOption.DeferredDeparture ->
            when (now().date.daysBetween(option.dateTime.date)) {
                0 ->
                    context.getString(
                        R.string.transit_time_options_departure_label_today,
                        option.dateTime.formatToTime(),
                    )

                1 ->
                    context.getString(
                        R.string.transit_time_options_departure_label_tomorrow,
                        option.dateTime.formatToTime(),
                    )

                else ->
                    context.getString(
                        R.string.transit_time_options_departure_label_another_day,
                        option.dateTime.date.formatDay(context),
                        option.dateTime.formatToTime(),
                    )
            }

        // The label ignores dates entirely for an immediate departure.
        TransitTimeOption.ImmediateDeparture ->
            context.getString(R.string.transit_time_options_leave_now_label)

        is TransitTimeOption.FirstDeparture ->
            when (now().date.daysBetween(option.date)) {
                0 ->
                    context.getString(R.string.transit_time_options_first_departures)

                1 -> context.getString(R.string.transit_time_options_departure_label_first_departure_tomorrow)
                else ->
                    context.getString(
                        R.string.transit_time_options_departure_label_first_departure,
                        option.date.formatDay(context),
                    )
            }

        is TransitTimeOption.LastDeparture ->
            when (now().date.daysBetween(option.date)) {
                0 ->
                    context.getString(R.string.transit_time_options_last_departures)

                1 -> context.getString(R.string.transit_time_options_departure_label_last_departure_tomorrow)
                else ->
                    context.getString(
                        R.string.transit_time_options_departure_label_last_departure,
                        option.date.formatDay(context),
                    )
            }
    }
}

/**
 * Compares by day only. An instant at 18:00 is not after one at 09:00 on the same day, because
 * both become the end of that day.
 */
fun Instant.isAfter(otherInstant: Instant): Boolean {
    return this.atEndOfDay().compareTo(otherInstant.atEndOfDay()) > 0
}

/**
 * Compares at minute precision, so 10:15:50 is not after 10:15:10.
 */
fun Instant.isAfterTime(otherInstant: Instant): Boolean {
    return this.toCalendar().truncatedToMinutes().compareTo(otherInstant.toCalendar().truncatedToMinutes()) >
        0
}

/**
 * A past instant is clamped to the current minute with seconds dropped. For example, at 10:15:40
 * an instant of 10:12 becomes 10:15:00. An instant in the current minute compares equal and is
 * returned unchanged, seconds included.
 */
fun Instant.adjustTimeIfNecessary(): Instant {
    val now = Clock.System.now().toCalendar().truncatedToMinutes()
    val current = this.toCalendar().truncatedToMinutes()
    return if (current < now) now.toKInstant() else this
}

/**
 * Adds calendar days in the system zone rather than fixed 24-hour spans, so a clock change keeps
 * the local time. A negative count moves back.
 */
fun Instant.addDays(days: Int): Instant {
    return this.plus(days, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
}
