/*
 * Extension functions that turn Date, Calendar, kotlin Instant, kotlinx dates, java LocalDateTime
 * and epoch-millisecond Long values into display or ISO-8601 strings, and parse a few string
 * shapes back into Instant or YearMonth. The formatters take one of two paths. Some go through
 * Date.format, which builds a SimpleDateFormat with Locales.current. Others convert to java.time
 * in the system default zone and use a DateTimeFormatter. Each call builds a new formatter, so no
 * formatter state is shared between calls.
 */
package fr.galrotec.library.core.extension

import fr.galrotec.library.core.manager.Locales

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.time.Instant
import kotlin.time.toJavaInstant

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.YearMonth
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.number
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toJavaYearMonth
import kotlinx.datetime.toKotlinYearMonth
import kotlinx.datetime.toLocalDateTime

/**
 * The formatter uses the JVM default time zone, so the same Date can print a different day on
 * devices in different zones.
 */
fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locales.current).format(this)

/**
 * Uses the default locale's short style rather than Locales.current.
 */
fun Date.formatShortDate() = DateFormat.getDateInstance(DateFormat.SHORT).format(time)

fun Instant.formatToDayMonth() = format("EEEE d MMMM")

fun Instant.formatToDayPass() = format("EEE dd MMM yyyy")

fun Date.formatToDisplay() = format("dd MMMM yyyy")

/**
 * A pattern without a locale uses the JVM default locale for the month name.
 */
fun Instant.formatToDisplayDayMonth(): String = toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
	.format(DateTimeFormatter.ofPattern("d MMMM"))

fun Date.formatToDisplayWithShortMonth() = format("dd MMM yyyy")

fun Date.formatToIso8601(): String {
	// The trailing $ anchor limits the rewrite to the final offset, so digits elsewhere in the
	// string are untouched.
	val iso8601 = format("yyyy-MM-dd'T'HH:mm:ssZ")
	// Turn the +HHmm offset into +HH:mm
	return iso8601.replace("([+-]\\d{2})(\\d{2})$".toRegex(), "$1:$2")
}

fun YearMonth.formatToMonthYear(): String = toJavaYearMonth().format(
	DateTimeFormatter.ofPattern("MMMM yyyy", Locales.current),
)

fun Date.formatToTime(): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(this)

/**
 * Tries a full instant first. If that fails, it parses the text as a date in the given format and
 * takes midnight in the system zone. It returns null only when both attempts fail.
 */
fun String.toInstantWithDatePattern(format: DateTimeFormat<LocalDate> = LocalDate.Formats.ISO): Instant? {
	val instant = runCatching {
		Instant.parse(this)
	}

	if (instant.isFailure) {
		val localDate = runCatching {
			LocalDate.parse(this, format).atStartOfDayIn(TimeZone.currentSystemDefault())
		}
		return localDate.getOrNull()
	}

	return instant.getOrNull()
}

/**
 * The receiver is epoch milliseconds, read in the system default zone.
 */
fun Long.toShortDate(): String = LocalDateTime.ofInstant(
	java.time.Instant.ofEpochMilli(this),
	ZoneId.systemDefault(),
).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))

fun Instant.toStringWithDatePattern(pattern: String = "yyyy-MM-dd"): String = toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
	.format(DateTimeFormatter.ofPattern(pattern))

/**
 * Parsing uses the default locale's month names and throws on mismatch instead of returning null.
 */
fun String.toYearMonth(): YearMonth = java.time.YearMonth.parse(this, DateTimeFormatter.ofPattern("MMMM yyyy"))
	.toKotlinYearMonth()

/**
 * Routing through Date makes this use Locales.current and the JVM default zone.
 */
fun Instant.format(pattern: String): String {
	val date = Date.from(this.toJavaInstant())
	return date.format(pattern)
}

fun Instant.formatShortDate(): String {
	return toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
		.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
}

fun Instant.formatToDisplay(): String {
	return toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
		.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
}

fun Instant.formatToDisplayWithShortMonth(): String {
	return format("dd MMM yyyy")
}

/**
 * Yields UTC with a Z suffix, unlike the Date and Calendar variants, which print the local offset.
 */
fun Instant.formatToIso8601(): String {
	return this.toString()
}

fun Instant.formatToTime(): String {
	return toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
		.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
}

/**
 * The year and month come from the date in the system zone, so an instant near a month boundary
 * depends on the device zone.
 */
fun Instant.toYearMonth(): YearMonth {
	val localDate = toLocalDateTime(TimeZone.currentSystemDefault()).date
	return YearMonth(localDate.year, localDate.month.number)
}

fun kotlinx.datetime.LocalDate.format(pattern: String): String {
	return toInstant().format(pattern)
}

fun LocalDateTime.format(pattern: String): String {
	return format(DateTimeFormatter.ofPattern(pattern, Locales.current))
}

fun Calendar.formatToIso8601(): String {
	// The formatter uses the JVM default zone, not the Calendar's own zone.
	val iso8601 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locales.current).format(time)
	// Turn the +HHmm offset into +HH:mm
	return iso8601.replace("([+-]\\d{2})(\\d{2})$".toRegex(), "$1:$2")
}

fun LocalTime.format(pattern: String): String {
	return toJavaLocalTime().format(DateTimeFormatter.ofPattern(pattern))
}

/**
 * French uses a two-digit year; other languages get the default locale's short style.
 */
fun Calendar.formatShortDate() = if (Locales.matchesCurrentLanguage(Locale.FRENCH)) {
	SimpleDateFormat("dd/MM/yy", Locales.current).format(time)
} else {
	DateFormat.getDateInstance(DateFormat.SHORT).format(time)
}

fun kotlinx.datetime.LocalDateTime.formatToTime() = toJavaLocalDateTime().format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))

/**
 * Expects an ISO date and throws if the text does not match.
 */
fun String.toShortDate(): String {
	val localDate = LocalDate.parse(this)
	return localDate.format("dd/MM/yyyy")
}

fun Calendar.formatToTime() = time.formatToTime()
