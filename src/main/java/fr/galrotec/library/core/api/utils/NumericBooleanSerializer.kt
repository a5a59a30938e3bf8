/*
 * Jackson serializer writing a Boolean as the JSON string "1" for true and "0" otherwise, so null
 * is also written as "0".
 */
package fr.galrotec.library.core.api.utils

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider

internal class NumericBooleanSerializer : JsonSerializer<Boolean>() {

    /**
     * Sérialise un booléen sous forme de texte numérique `1` ou `0`.
     */
    override fun serialize(value: Boolean?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        gen?.writeString(if (value == true) "1" else "0")
    }
}
