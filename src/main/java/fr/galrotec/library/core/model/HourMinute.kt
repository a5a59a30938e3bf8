/*
 * Holds a time of day as an hour and a minute, built from two numbers, from a Calendar, or from an
 * `H:mm` or `HH:mm` string. It compares, hashes and prints by those two values. Every construction
 * passes through init, which asks TimeRepository.hourMinute for a Calendar. The stored fields are
 * read back from that Calendar rather than copied from the arguments.
 */
package fr.galrotec.library.core.model

import fr.galrotec.library.core.repository.TimeRepository
import java.util.Calendar

/**
 * Utility class to manage hour and minute of the day.
 */
class HourMinute(hourOfDay: Int = 0, minuteOfHour: Int = 0) {

    constructor(calendar: Calendar) : this(calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])

    companion object {
        /** Hour is expected to be between 0 and 23, minute between 0 and 59. **/
        private val HOUR_MINUTE_PATTERN = "(\\d{1,2}):(\\d{1,2})".toRegex()

        /** @throws IllegalArgumentException if given string does not respect the format `HH:mm` **/
        fun parse(value: String): HourMinute {
            // The regex accepts one or two digits per part and checks no ranges, so `7:5` and
            // `99:99` both match; init handles out-of-range numbers.
            val result = HOUR_MINUTE_PATTERN.matchEntire(value)
                ?: throw IllegalArgumentException("Format `HH:mm` non respecté")

            return HourMinute(
                hourOfDay = result.groupValues[1].toInt(),
                minuteOfHour = result.groupValues[2].toInt()
            )
        }

        val DAY_START = HourMinute(0, 0)
        val DAY_END = HourMinute(23, 59)
    }

    val hourOfDay: Int
    val minuteOfHour: Int

    init {
        val calendar = TimeRepository.hourMinute(hourOfDay, minuteOfHour)
        this.hourOfDay = calendar[Calendar.HOUR_OF_DAY]
        this.minuteOfHour = calendar[Calendar.MINUTE]
    }

    /**
     * Equality uses only the two stored fields, the same ones hashCode combines, so equal values
     * always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HourMinute

        if (hourOfDay != other.hourOfDay) return false
        if (minuteOfHour != other.minuteOfHour) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hourOfDay
        result = 31 * result + minuteOfHour
        return result
    }

    fun toCalendar(): Calendar = TimeRepository.hourMinute(hourOfDay, minuteOfHour)

    /** Format `HH:mm` **/
    override fun toString(): String {
        // Pads each part to two digits, so 7 and 5 give `07:05`, a form that parse accepts again.
        val formattedHour = "%02d".format(hourOfDay)
        val formattedMinutes = "%02d".format(minuteOfHour)
        return "$formattedHour:$formattedMinutes"
    }
}
