package fr.galrotec.library.core.api.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

internal class NumericBooleanDeserializer : JsonDeserializer<Boolean>() {

    /**
     * Sur la base d'un texte numérique unique à valeur `1` ou `0`, retourne le booléen
     * correspondant.
     */
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): Boolean {
        // Only "1" after trimming is true; "0", "true", blank or null all give false.
        return p?.text?.trim() == "1"
    }
}
