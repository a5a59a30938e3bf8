/*
 * Jackson deserializer reading epoch seconds, given as text, into a Calendar. An optional zone
 * from the property's format override is set by createContextual on this same instance.
 */
package fr.galrotec.library.core.api.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.BeanProperty
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.deser.ContextualDeserializer
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import fr.galrotec.library.core.extension.toCalendar
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal class TimestampInSecondsDeserializer : StdDeserializer<Calendar>, ContextualDeserializer {

    private var timeZone: TimeZone? = null

    constructor() : super(Calendar::class.java)

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Calendar? {
        return try {
            val timestamp = p.text.toLong()
            // Seconds become milliseconds, so "1700" gives Date(1700000); text that is not a Long
            // makes toLong throw, and the result is null.
            val calendar = Date(timestamp * 1000).toCalendar()
                .apply {
                    // Zone precedence is the property override, then the context's zone, then the
                    // JVM default.
                    timeZone = this@TimestampInSecondsDeserializer.timeZone ?: ctxt.timeZone ?: TimeZone.getDefault()
                }
            calendar
        } catch (e: Exception) {
            null
        }
    }

    override fun createContextual(ctxt: DeserializationContext?, property: BeanProperty?): JsonDeserializer<Calendar> {
        val formatValue = findFormatOverrides(ctxt, property, null)
        // Unlike the other two contextual classes here, a missing override resets the zone to
        // null.
        timeZone = formatValue?.timeZone
        return this
    }
}
