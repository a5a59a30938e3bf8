/*
 * Parsing extensions that read strings into Calendar, Date or Instant. Each one catches
 * ParseException and returns null instead of throwing. Only the pattern-based parse logs the
 * failure.
 */
package fr.galrotec.library.core.extension

import fr.galrotec.library.core.manager.Locales

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.time.Instant

import timber.log.Timber

/**
 * Lenient mode is off, so out-of-range fields such as month 13 fail instead of rolling over. The
 * input is trimmed first.
 */
fun String.parse(pattern: String): Calendar? = try {
	SimpleDateFormat(pattern, Locales.current)
		.apply { isLenient = false }
		.parse(trim())
		?.toCalendar()
} catch (error: ParseException) {
	Timber.d(error, "Parsing temporal expression `$this` with pattern `$pattern` has failed")
	null
}

fun String.parseIso8601(): Date? {
	return try {
		// A quoted 'Z' in the pattern is matched as plain text and is not read as a zone, so the
		// zone is set to GMT explicitly.
		if (this.endsWith("Z")) {
			val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locales.current)
			simpleDateFormat.apply {
				timeZone = TimeZone.getTimeZone("GMT")
			}
			simpleDateFormat.parse(this)
		} else {
			// Removing the colon lets the Z pattern accept "+02:00" as "+0200".
			SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locales.current).parse(
				this.replace("([+-]\\d{2}):(\\d{2})$".toRegex(), "$1$2"),
			)
		}
	} catch (e: ParseException) {
		null
	}
}

fun String.parseIso8601WithMillis(): Date? {
	return try {
		// Same split as parseIso8601, but exactly three fractional digits are required.
		if (this.endsWith("Z")) {
			val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locales.current)
			simpleDateFormat.apply {
				timeZone = TimeZone.getTimeZone("GMT")
			}
			simpleDateFormat.parse(this)
		} else {
			SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locales.current).parse(
				this.replace("([+-]\\d{2}):(\\d{2})$".toRegex(), "$1$2"),
			)
		}
	} catch (e: ParseException) {
		null
	}
}

fun String.parseTwitterDate(): Instant? {
	try {
		// The locale is fixed to English so day and month names parse whatever the app language
		// is.
		val simpleDateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZZ yyyy", Locale.ENGLISH)
		simpleDateFormat.isLenient = true
		return simpleDateFormat.parse(this)?.toKInstant()
	} catch (e: ParseException) {
		return null
	}
}
