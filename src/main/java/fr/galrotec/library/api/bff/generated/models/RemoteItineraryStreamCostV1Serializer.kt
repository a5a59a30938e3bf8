/*
 * Decodes a RemoteItineraryStreamCostV1 by reading the JSON object's "type" string and handing the
 * whole element to the matching subtype serializer, so the subtype sees the same fields, including
 * type.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemoteItineraryStreamCostV1Serializer :
    JsonContentPolymorphicSerializer<RemoteItineraryStreamCostV1>(RemoteItineraryStreamCostV1::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteItineraryStreamCostV1> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content){
            "VTC" -> RemoteItineraryStreamVtcCostV1.serializer()
            "RENTAL" -> RemoteItineraryStreamRentalCostV1.serializer()
            "PUBLIC_TRANSPORTATION" -> RemoteItineraryStreamPublicTransportationCostV1.serializer()
            else -> throw Exception("Unknown RemoteItineraryStreamCostV1: key 'type' not found or does not matches any RemoteItineraryStreamCostV1 type")
        }
}
