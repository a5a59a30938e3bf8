package fr.galrotec.library.core.api.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

internal class FlatIdDeserializer : JsonDeserializer<Int>() {

    /**
     * Parse un objet JSON comme le suivant:
     * {
     *   "id" : 42,
     *   ... (other fields)
     * }
     *
     * et ne retourne que l'identifiant, sous la forme d'un [Int].
     */
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Int? {
        val node = p.codec?.readTree<JsonNode>(p)
        // Null unless id is a JSON integer; "42" as a string or 42.0 gives null.
        return node?.get("id")?.takeIf(JsonNode::isInt)?.asInt()
    }
}
