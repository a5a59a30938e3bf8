@file:JvmName("TimestampFormatterUtilsKt")

package com.calvevel.common.util

import java.text.ParseException
import java.util.Date

fun formatToISO8601(timestamp: Long): String {
    val date = synchronized(TimestampFormatterUtils.ISO_8601) { TimestampFormatterUtils.ISO_8601.format(Date(timestamp)) }
    // The date-time part takes 19 characters and the offset follows it, so index 22 falls between
    // offset hours and minutes: "+0100" becomes "+01:00".
    val str = date.substring(0, 22)
    val finalDate = date.substring(22);
    return "$str:$finalDate"
}

fun formatAsTitle(timestamp: Long): String {
    val iso8601String = formatToISO8601(timestamp)
    // Colons, dashes and the offset sign all become "_", e.g. "+01:00" becomes "_01_00".
    return iso8601String.replace(nonAlphanumericPattern.toRegex(), "_")
}

/**
 * Parses this date string in ISO8601 format.
 *
 * @return date in milliseconds.
 */
@Throws(ParseException::class)
fun String.parseAsISO8601(): Long {
    // After this, index 22 is the offset colon, which the pattern's Z cannot parse.
    val isoDate = this.replace("Z", "+00:00")
    // Drops the colon of the time zone offset so that the date format can parse it
    val safeDate = try {
        val str = isoDate.substring(0, 22)
        val rest = isoDate.substring(23)
        str.plus(rest)
    } catch (exception: IndexOutOfBoundsException) {
        // Inputs shorter than 23 characters are reported as a ParseException.
        throw ParseException("Invalid length", 23)
    }
    return synchronized(TimestampFormatterUtils.ISO_8601) { TimestampFormatterUtils.ISO_8601.parse(safeDate).time }
}

private const val nonAlphanumericPattern = "[^a-zA-Z0-9]"
