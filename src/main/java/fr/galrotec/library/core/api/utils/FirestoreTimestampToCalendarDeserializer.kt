/*
 * Jackson deserializer turning a Firestore timestamp into a Calendar. A plain number is read as
 * epoch milliseconds, and an object is read through its seconds field.
 */
package fr.galrotec.library.core.api.utils

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import fr.galrotec.library.core.extension.toCalendar
import java.util.Calendar
import java.util.Date
import timber.log.Timber

class FirestoreTimestampToCalendarDeserializer : JsonDeserializer<Calendar>() {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Calendar? {
        return try {
            // If reading the token as a number fails with JsonParseException, the token is read as
            // an object tree instead.
            Date(p.longValue).toCalendar()
        } catch (exception: JsonParseException) {
            try {
                val noteNode: JsonNode = (p.codec as ObjectMapper).readTree(p)
                val timestamp = noteNode.get("seconds").asLong()
                // Seconds are scaled to milliseconds, so a seconds value of 1700 gives
                // Date(1700000); a missing field or any other failure is logged and yields null.
                Date(timestamp * 1000).toCalendar()
            } catch (exception: Exception) {
                Timber.e(exception, "Error while deserializing timestamp")
                null
            }
        }
    }
}
