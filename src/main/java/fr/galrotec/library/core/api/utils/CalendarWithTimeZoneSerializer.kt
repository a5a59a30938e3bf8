/*
 * Jackson serializer writing a Calendar as a formatted string, with pattern and time zone taken
 * from the property's format override. createContextual stores those values on this same instance,
 * which serialize then reads. A null Calendar is written as JSON null.
 */
package fr.galrotec.library.core.api.utils

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.BeanProperty
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.ContextualSerializer
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal class CalendarWithTimeZoneSerializer : StdSerializer<Calendar>, ContextualSerializer {

    private var pattern: String? = null
    private var timeZone: TimeZone? = null

    constructor() : super(Calendar::class.java)

    override fun serialize(value: Calendar?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        if (value == null) {
            gen?.writeNull()
        } else {
            val formatter = SimpleDateFormat(pattern, Locale.getDefault())
            // Without a configured zone, the calendar's own zone is used, so the written
            // wall-clock time matches the value's zone.
            formatter.timeZone = timeZone ?: value.timeZone
            gen?.writeString(formatter.format(value.time))
        }
    }

    override fun createContextual(
        serializers: SerializerProvider?,
        property: BeanProperty?
    ): JsonSerializer<Calendar> {
        // With no override present, the fields keep whatever values they already held.
        val formatValue = findFormatOverrides(serializers, property, null)
        formatValue?.run {
            this@CalendarWithTimeZoneSerializer.pattern = this.pattern
            this@CalendarWithTimeZoneSerializer.timeZone = this.timeZone
        }

        // Returns the same instance it just configured, so the fields hold whatever the latest
        // property supplied.
        return this
    }
}
