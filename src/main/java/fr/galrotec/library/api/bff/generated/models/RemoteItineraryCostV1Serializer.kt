/*
 * Decodes JSON into one of three RemoteItineraryCostV1 subtypes by first reading the object's
 * "type" string, then handing the whole object to that subtype's serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object RemoteItineraryCostV1Serializer : JsonContentPolymorphicSerializer<RemoteItineraryCostV1>(RemoteItineraryCostV1::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteItineraryCostV1> {
        // Throws if the element is not a JSON object. A missing key gives null and a JSON null
        // gives the text "null", and both fall to the else branch.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content

        return when (type) {
            "VTC" -> RemoteItineraryVtcCostV1.serializer()
            "RENTAL" -> RemoteItineraryRentalCostV1.serializer()
            "PUBLIC_TRANSPORTATION" -> RemoteItineraryPublicTransportationCostV1.serializer()
            else -> throw Exception("Unknown RemoteItineraryCostV1: key 'type' not found or does not matches any RemoteItineraryCostV1 type")
        }
    }
}
