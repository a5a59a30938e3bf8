/*
 * Converts Calendar values to and from text in the pattern yyyy-MM-dd'T'HH:mm:ssZ, with a numeric
 * zone offset, so Room can store dates as strings. Both directions map null to null.
 */
package fr.galrotec.library.database.user

import androidx.room.TypeConverter
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.manager.Locales
import java.text.SimpleDateFormat
import java.util.Calendar

class CalendarConverters {
    companion object {
        private val ISO8601Format = "yyyy-MM-dd'T'HH:mm:ssZ"

        @JvmStatic
        @TypeConverter
        fun fromCalendar(calendar: Calendar?): String? {
            return calendar?.run {
                SimpleDateFormat(ISO8601Format, Locales.current).apply {
                    // Formats in the calendar's own zone, so the offset written matches that zone
                    // rather than the device default.
                    timeZone = this@run.timeZone
                }.format(this.time)
            }
        }

        @JvmStatic
        @TypeConverter
        fun toCalendar(value: String?): Calendar? = value?.run {
            // DateFormat.parse(String) throws ParseException when the text does not start with a
            // date in this pattern.
            SimpleDateFormat(ISO8601Format, Locales.current).parse(this)?.toCalendar()
        }
    }
}
