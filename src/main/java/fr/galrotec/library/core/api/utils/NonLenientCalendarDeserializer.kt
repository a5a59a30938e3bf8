/*
 * Jackson deserializer parsing a date string into a Calendar with a strict SimpleDateFormat whose
 * pattern and zone come from the property's format override. createContextual stores these on this
 * instance and returns it, and deserialize reads them afterwards. Input that does not match the
 * pattern gives null instead of an error.
 */
package fr.galrotec.library.core.api.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.BeanProperty
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.deser.ContextualDeserializer
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.core.manager.Locales
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import timber.log.Timber

internal class NonLenientCalendarDeserializer : StdDeserializer<Calendar>, ContextualDeserializer {

    private var pattern: String? = null
    private var timeZone: TimeZone? = null

    constructor() : super(Calendar::class.java)

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Calendar? {
        val input = p.text
        return try {
            val dateFormat = SimpleDateFormat(pattern, Locales.current).apply {
                // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
                // them into the next year.
                isLenient = false
                // The configured zone, when present, decides which instant the parsed wall-clock
                // text denotes.
                this@NonLenientCalendarDeserializer.timeZone?.let { timeZone = it }
            }
            // The zone is set again on the resulting calendar so its fields are read in the
            // configured zone.
            dateFormat.parse(input)?.toCalendar()?.also { calendar ->
                timeZone?.run(calendar::setTimeZone)
            }
        } catch (e: ParseException) {
            // A bad date is logged at verbose level and mapped to null.
            Timber.v(e, "Date `$input` invalide ; retourne `null`")
            null
        }
    }

    override fun createContextual(ctxt: DeserializationContext?, property: BeanProperty?): JsonDeserializer<Calendar> {
        // Without an override, pattern and zone keep their previous values.
        val formatValue = findFormatOverrides(ctxt, property, null)
        formatValue?.run {
            this@NonLenientCalendarDeserializer.pattern = this.pattern
            this@NonLenientCalendarDeserializer.timeZone = this.timeZone
        }

        return this
    }
}
