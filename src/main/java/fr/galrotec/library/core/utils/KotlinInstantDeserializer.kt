/*
 * Turns a JSON string token into a kotlinx Instant by trimming the text and passing it to
 * Instant.parse.
 */
package fr.galrotec.library.core.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import kotlinx.datetime.Instant

/**
 * Responsible of parsing ISO 8601 strings to corresponding [Instant] ,
 *
 * Example of ISO 8601 instant representations; `2011-12-03T10:15:30.00Z` , `2022-03-05T12:00:00+02:00` , `2011-12-03T10:15:30+01:00`
 */
class KotlinInstantDeserializer : JsonDeserializer<Instant>() {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): Instant? {
        // Non-string tokens and empty or blank strings skip parsing and fall through to
        // getEmptyValue, which is not overridden here.
        if (parser.hasToken(JsonToken.VALUE_STRING)) {
            val date = parser.text?.trim()
            if (!date.isNullOrEmpty()) {

                // A parse failure goes to the context's handleWeirdStringValue, which throws a
                // mapping exception or returns a substitute value from a registered problem
                // handler.
                return runCatching { Instant.parse(date) }.getOrElse {
                    context.handleWeirdStringValue(
                        handledType(),
                        date,
                        "expected format ISO_OFFSET_DATE_TIME"
                    ) as Instant?
                }
            }
        }
        return getEmptyValue(context) as Instant?
    }
}
