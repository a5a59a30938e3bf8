/*
 * Keeps a string field only when its text parses as an Int, so "42" stays, while "4.2", "abc" or a
 * value beyond Int range give null.
 */
package fr.galrotec.library.core.api.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

internal class StringIsIntDeserializer : JsonDeserializer<String>() {

    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): String? {
        return p?.text?.takeIf { it.toIntOrNull() != null }
    }
}
