/*
 * Extension helpers that convert between three time models: java.util Calendar and Date,
 * kotlinx.datetime local types, and kotlin.time Instant. Every function that changes a Calendar
 * works on a clone. The plus and truncation helpers build on edit for this, and atStartOfDay
 * clones directly, which lets daysBetween leave its inputs untouched. Local and absolute times are
 * converted in the system default time zone unless a zone is passed. Day boundaries come from
 * atStartOfDay and atEndOfDay, where the end of a day is its last nanosecond.
 */
@file:JvmName("TimeUtilXtensionsKt")

package fr.galrotec.library.core.extension

import fr.galrotec.library.core.repository.TimeRepository
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Calendar.WEEK_OF_YEAR
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import kotlin.math.abs
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.daysUntil
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.toLocalDateTime

fun LocalDate.atEndOfDay(): LocalDateTime = atTime(
    23,
    59,
    59,
    999_999_999,
)

/**
 * Converts to wall-clock time in timeZone, moves to 23:59:59.999999999 of that local date, then
 * converts back in the same zone.
 */
fun Instant.atEndOfDay(
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): Instant = toLocalDateTime(timeZone).atEndOfDay().toInstant(timeZone)

fun LocalDate.atStartOfDay(): LocalDateTime = atTime(
    0,
    0,
    0,
    0,
)

fun Calendar.daysBetween(other: Calendar): Int {
    // atStartOfDay returns a clone, so both calendars keep their time of day and only the copies
    // are zeroed.
    val days1 = this.atStartOfDay().timeInMillis
    val days2 = other.atStartOfDay().timeInMillis
    // Positive when this calendar's day is later. Rounded to the nearest whole day, so a 23- or
    // 25-hour daylight-saving day still counts as 1.
    return Math.round((days1 - days2).toDouble() / DAYS.toMillis(1)).toInt()
}


/** Applies [editor] to a copy of this calendar and returns the copy. */
fun Calendar.edit(editor: Calendar.() -> Unit): Calendar = (this.clone() as Calendar).apply(editor)

/**
 * Each side's fields are read in that calendar's own time zone, so two calendars in different
 * zones compare their local dates.
 */
fun Calendar.isSameDay(other: Calendar): Boolean =
    this[YEAR] == other[YEAR] && this[DAY_OF_YEAR] == other[DAY_OF_YEAR]

fun Instant.isSameDay(
    other: Instant,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
) = toLocalDateTime(timeZone).date == other.toLocalDateTime(timeZone).date

fun Calendar.isSameHourMinute(other: Calendar): Boolean =
    arrayOf(
        HOUR_OF_DAY,
        MINUTE,
    ).all { field -> this[field] == other[field] }

/**
 * Seconds and nanoseconds are ignored, so 10:15:59 matches 10:15:00.
 */
fun LocalTime.isSameTime(other: LocalTime): Boolean =
    hour == other.hour && minute == other.minute

fun LocalDateTime.atEndOfDay(): LocalDateTime = this.date.atEndOfDay()

/**
 * The lookup goes by enum constant name, so the result depends on the java.time names matching
 * this DayOfWeek's names.
 */
fun DayOfWeek.getDisplayName(
    style: TextStyle = TextStyle.FULL,
    locale: Locale = Locale.getDefault(),
): String = java.time.DayOfWeek.valueOf(this.name).getDisplayName(style, locale)


/**
 * Returns a date strictly after this date. If today is already the target, it skips to next week,
 * so Monday with target Monday gives +7 days. Wednesday with target Friday gives +2 days.
 */
fun LocalDateTime.getNextDayOfWeek(
    targetDayOfWeek: DayOfWeek,
): LocalDate {
    var date = this.date
    if (date.dayOfWeek == targetDayOfWeek) {
        date = date.plusDays(1)
    }
    while (date.dayOfWeek != targetDayOfWeek) {
        date = date.plusDays(1)
    }
    return date
}

val Calendar.dayOfYear: Int get() = this[DAY_OF_YEAR]

val Calendar.hour: Int get() = this[HOUR_OF_DAY]

val Calendar.minute: Int get() = this[MINUTE]

val Calendar.weekNumber: Int get() = this[WEEK_OF_YEAR]

/**
 * The result is positive when this calendar is later. MINUTES.convert truncates toward zero, so 90
 * seconds gives 1 and -90 seconds gives -1.
 */
fun Calendar.minutesBetween(other: Calendar): Int =
    MINUTES.convert(this.timeInMillis - other.timeInMillis, MILLISECONDS).toInt()

fun now(): LocalDateTime =
    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

/**
 * Calendar.add carries into larger fields, so 31 January plus 1 day becomes 1 February. The
 * receiver itself is never changed.
 */
fun Calendar.plusDays(days: Int): Calendar = edit { add(DAY_OF_MONTH, days) }

fun Calendar.plusMinutes(minutes: Int): Calendar = edit { add(MINUTE, minutes) }

fun Calendar.plusSeconds(seconds: Int): Calendar = edit { add(SECOND, seconds) }

fun Calendar.plusYears(years: Int): Calendar = edit { add(YEAR, years) }

fun Instant.toCalendar(): Calendar = Calendar.getInstance().apply { timeInMillis = toEpochMilliseconds() }

fun Date.toCalendar(
    timeZone: java.util.TimeZone = java.util.TimeZone.getDefault(),
): Calendar {
    val calendar: Calendar = TimeRepository.now()
    // Setting the zone after the time keeps the same instant and only changes how its fields read.
    calendar.time = this
    calendar.timeZone = timeZone
    return calendar
}

fun Long.toDate(): LocalDate =
    Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.currentSystemDefault()).date


/**
 * Maps the date to its last nanosecond, not its first, in the system zone.
 */
fun LocalDate.toInstant(): Instant =
    atEndOfDay().toInstant(TimeZone.currentSystemDefault())

fun Calendar.toKInstant(): Instant = Instant.fromEpochMilliseconds(timeInMillis)

fun Calendar.truncatedToDays(): Calendar = edit {
    this[HOUR_OF_DAY] = 0
    this[MINUTE] = 0
    this[SECOND] = 0
    this[MILLISECOND] = 0
}

fun Calendar.truncatedToMinutes(): Calendar = edit {
    this[SECOND] = 0
    this[MILLISECOND] = 0
}

fun Calendar.atStartOfDay(): Calendar = (clone() as Calendar).apply {
    this[Calendar.HOUR_OF_DAY] = 0
    this[Calendar.MINUTE] = 0
    this[Calendar.SECOND] = 0
    this[Calendar.MILLISECOND] = 0
}

/**
 * The arithmetic runs on a zone-less java.time value, so it is pure wall-clock addition with no
 * daylight-saving adjustment.
 */
fun LocalDateTime.plusMinutes(minutes: Long): LocalDateTime = this.toJavaLocalDateTime()
    .plusMinutes(minutes)
    .toKotlinLocalDateTime()

fun LocalDateTime.toInstant(): Instant = toInstant(TimeZone.currentSystemDefault())

fun Date.toKInstant(): Instant = Instant.fromEpochMilliseconds(this.time)

fun LocalDateTime.truncatedToMinutes(): LocalDateTime = date.atTime(time.hour, time.minute)

fun LocalDate.plusDays(
    days: Int,
): LocalDate = plus(days, DateTimeUnit.DAY)

/**
 * Unlike Calendar.daysBetween, this result is unsigned because abs removes the direction.
 */
fun LocalDate.daysBetween(other: LocalDate): Int = abs(daysUntil(other))

@OptIn(ExperimentalTime::class)
fun String.toInstant(): Instant {
    // Turns a "+hhmm" offset suffix into "+hh:mm" so it can be parsed
    val fixDate = this.replace(
        Regex("([+-])(\\d{2})(\\d{2})$"),
        "$1$2:$3",
    )
    // A suffix such as +0200 has become +02:00 by this point, while strings ending in Z or already
    // holding a colon pass through unchanged. Text that is still not a valid ISO-8601 instant
    // makes parse throw.
    return Instant.parse(fixDate)
}
