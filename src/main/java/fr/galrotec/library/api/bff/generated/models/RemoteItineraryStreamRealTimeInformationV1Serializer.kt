/*
 * Reads the "infoType" field of each JSON object to pick which concrete real-time information
 * class decodes it, so callers can decode the base type directly.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemoteItineraryStreamRealTimeInformationV1Serializer : JsonContentPolymorphicSerializer<RemoteItineraryStreamRealTimeInformationV1>(
    RemoteItineraryStreamRealTimeInformationV1::class
) {
    /**
     * Matching is exact and case-sensitive. For example, {"infoType":"VELIB"} decodes as the Velib
     * class. A missing key or any other value ends in an exception.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteItineraryStreamRealTimeInformationV1> = when (element.jsonObject["infoType"]?.jsonPrimitive?.content) {
        "NEXT_STOPS" -> RemoteItineraryStreamRealTimeNextStopsInformationV1.serializer()
        "VELIB" -> RemoteItineraryStreamRealTimeVelibInformationV1.serializer()
        else -> throw Exception("Unknown RemoteItineraryStreamRealTimeInformationV1: key 'infoType' not found or does not matches any RemoteItineraryStreamRealTimeInformationV1 type")
    }
}
