/*
 * Jackson string deserializer that maps null, empty or whitespace-only text to null and otherwise
 * returns the text untrimmed, so "  " gives null and " a " stays " a ".
 */
package fr.galrotec.library.core.api.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

internal class BlankToNullDeserializer : JsonDeserializer<String>() {

    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): String? {
        val text = p?.text
        return if (text.isNullOrBlank()) null else text
    }
}
