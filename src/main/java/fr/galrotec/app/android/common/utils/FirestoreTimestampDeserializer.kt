package fr.galrotec.app.android.common.utils

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

import timber.log.Timber

/**
 * Deserializer to accept timestamp value in firebase
 * and the version with object (including a "seconds" attribute).
 * Deserialized value will be the timestamp in milliseconds
 *
 */
class FirestoreTimestampDeserializer : JsonDeserializer<Long>() {
    /**
     * Plain numbers are returned unchanged, while the object form is converted, e.g. {"seconds":
     * 1600000000} gives 1600000000000.
     */
    override fun deserialize(parser: JsonParser, context: DeserializationContext): Long? {
        return try {
            // An object token makes this throw, which sends parsing to the object form below.
            parser.longValue
        } catch (eTimestamp: JsonParseException) {
            // Timestamp is a serialized object with a "seconds" value
            try {
                (parser.codec as ObjectMapper).readTree<JsonNode>(parser).get("seconds").asLong() * 1000
                //in milli-seconds for timestamp
            } catch (eObject: JsonParseException) {
                Timber.e(eObject, "[FirestoreTimestampDeserializer] Erreur de désérialization de la version :(")
                // A failed object read yields null rather than aborting the whole read.
                null //default
            }
        }
    }
}
