/*
 * Chooses which concrete point-of-interest class decodes a JSON object by reading its "type"
 * string before any field is parsed.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

public object RemotePoiV5Serializer : JsonContentPolymorphicSerializer<RemotePoiV5>(RemotePoiV5::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemotePoiV5> {
        // The three stop kinds share one transport class, and an input that is not a JSON object,
        // or has a missing or unmatched "type", throws.
        return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "ADDRESS" -> RemoteAddressPoiV1.serializer()
            "PLACE" -> RemotePlacePoiV1.serializer()
            "STOP_AREA", "STOP_PLACE", "STOP_POINT" -> RemoteTransportPoiV4.serializer()
            else -> throw Exception("Unknown RemotePoiV5: key 'type' not found or does not matches any RemotePoiV5 type")
        }
    }
}
