/*
 * Converts alerts between the network DTO and the domain model, including the "HH:mm" time text
 * and the day and type codes. When reading, `toAlert` parses the DTO's time text through
 * `parseTime`. When writing, `toDto` builds that text with `formatTime`. The day and type code
 * tables in the two directions mirror each other, so a known value survives a round trip. Unknown
 * codes fall back to `OTHER`, or are dropped in the case of days.
 */
package com.calvevel.account.utils.factory

import com.calvevel.account.model.Alert
import com.calvevel.account.network.useraccount.dto.AlertDto
import com.calvevel.account.utils.exception.MissingUUIDException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Returns null unless both parts are given. Otherwise it formats today's calendar with the given
 * hour and minute, so 7 and 5 give "07:05" with the default pattern.
 */
internal fun formatTime(hour: Int?, minutes: Int?, format: String = "HH:mm"): String? {
    if (hour == null || minutes == null) return null
    // Uses the device locale, so the digits produced follow that locale.
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    return sdf.format(Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minutes)
    }.time)
}

/**
 * Reverses `formatTime`: "07:30" yields 7 to 30. Text that does not match the pattern yields null
 * instead of throwing.
 */
internal fun parseTime(time: String, format: String = "HH:mm"): Pair<Int, Int>? {
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    val calendar = Calendar.getInstance()

    return try {
        // The parsed date carries only the time fields, so reading them back through a calendar
        // extracts just the hour and minute.
        sdf.parse(time)?.let { date ->
            calendar.time = date
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            hour to minute
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Throws when the DTO has no id, because every model alert needs one.
 */
@Throws(MissingUUIDException::class)
internal fun AlertDto.toAlert(): Alert {
    // No time block, no hour text, or unparsable text all collapse to a null hour and null minutes
    // together, never just one of them.
    val time = times?.hour?.let {
        parseTime(it)
    } ?: (null to null)
    val hour = time.first
    val minutes = time.second

    return Alert(
        id ?: throw MissingUUIDException(),
        activate,
        provider,
        transportMode,
        fromFavoriteId,
        toFavoriteId,
        label,
        type = when (type) {
            "HOMEWORK" -> Alert.Type.FROM_HOME_TO_WORK
            "WORKHOME" -> Alert.Type.FROM_WORK_TO_HOME
            else -> Alert.Type.OTHER
        },
        day = times?.days?.mapNotNull {
            // Day codes outside the seven known three-letter forms are silently removed from the
            // list.
            when (it) {
                "Sun" -> Alert.Day.SUNDAY
                "Mon" -> Alert.Day.MONDAY
                "Tue" -> Alert.Day.TUESDAY
                "Wed" -> Alert.Day.WEDNESDAY
                "Thu" -> Alert.Day.THURSDAY
                "Fri" -> Alert.Day.FRIDAY
                "Sat" -> Alert.Day.SATURDAY
                else -> null
            }
        } ?: listOf(),
        hour = hour,
        minutes = minutes,
    )
}

/**
 * With `isGuest` set, the id is left out of the DTO while every other field is copied.
 */
internal fun Alert.toDto(isGuest: Boolean = false): AlertDto {
    // Null when either the hour or the minutes is null, so the DTO then carries no time text.
    val time = formatTime(hour = hour, minutes = minutes)
    return AlertDto(
        id = if (isGuest) null else uuid,
        activate = activate,
        label = label,
        provider = provider,
        transportMode = transportMode,
        times = AlertDto.Times(
            days = day.map {
                // Writes the same codes that `toAlert` reads back.
                when (it) {
                    Alert.Day.SUNDAY -> "Sun"
                    Alert.Day.MONDAY -> "Mon"
                    Alert.Day.TUESDAY -> "Tue"
                    Alert.Day.WEDNESDAY -> "Wed"
                    Alert.Day.THURSDAY -> "Thu"
                    Alert.Day.FRIDAY -> "Fri"
                    Alert.Day.SATURDAY -> "Sat"
                }
            },
            hour = time
        ),
        fromFavoriteId = fromFavoriteId,
        toFavoriteId = toFavoriteId,
        type = when (type) {
            // `OTHER` is written as "OTHER", which `toAlert` reads back through its fallback
            // branch.
            Alert.Type.FROM_HOME_TO_WORK -> "HOMEWORK"
            Alert.Type.FROM_WORK_TO_HOME -> "WORKHOME"
            Alert.Type.OTHER -> "OTHER"
        }
    )
}
