/*
 * Jackson deserializer that trims the current token's text and parses it with parseIso8601 into a
 * Date. Null text gives null, and the parse result is returned as is.
 */
package fr.galrotec.library.core.api.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import fr.galrotec.library.core.extension.parseIso8601
import java.util.Date

internal class DateIso8601Deserializer : JsonDeserializer<Date>() {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Date? {
        val dateAsString = p.text
        return dateAsString?.trim()?.parseIso8601()
    }
}
