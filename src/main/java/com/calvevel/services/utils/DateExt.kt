package com.calvevel.services.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Convert a Date into String
 * @param formatPattern pattern of date format (Default: yyyyMMdd'T'HHmm)
 * @return a date formatted from pattern
 */
fun Date.formatDateToString(formatPattern: String = DATE_FORMAT_PATTERN): String {
    // A new formatter is created per call because SimpleDateFormat is not thread-safe. The fixed
    // locale keeps output independent of the device locale.
    val dateFormat = SimpleDateFormat(formatPattern, Locale.FRANCE)
    return dateFormat.format(this)
}

/**
 * Convert a String into Date
 * @param formatPattern pattern of date format (Default: yyyyMMdd'T'HHmm)
 * @return the date parsed with pattern, or the current date if parsing gives none
 */
@Throws(ParseException::class)
fun String.formatStringToDate(formatPattern: String = DATE_FORMAT_PATTERN): Date {
    // Throws ParseException when the start of the string does not match the pattern. The current
    // date is used only if parse returns null.
    return SimpleDateFormat(formatPattern, Locale.FRANCE).parse(this) ?: Date()
}
const val DATE_FORMAT_PATTERN = "yyyyMMdd'T'HHmm"
const val ROADBOOK_DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
const val HOTEL_ROOMS_DATE_FORMAT_PATTERN = "yyyy-MM-dd"
