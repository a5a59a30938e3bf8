/*
 * Picks the concrete model for a RemotePoiIconV1 by reading the JSON object's type field before
 * decoding, so one interface-typed field can hold either icon shape.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemotePoiIconV1Serializer : JsonContentPolymorphicSerializer<RemotePoiIconV1>(RemotePoiIconV1::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemotePoiIconV1> {
        // A missing type key or any other value throws; a non-object element also fails here. For
        // example, {"type":"POI_ASSET"} decodes as RemotePoiIconIdentifierV1.
        return when (val type = element.jsonObject["type"]?.jsonPrimitive?.content) {
            "BRAND_ASSET" -> RemotePoiIconDarkLightV1.serializer()
            "POI_ASSET" -> RemotePoiIconIdentifierV1.serializer()
            else -> throw Exception("Unknown RemotePoiIconV1: key 'type' not found or does not matches any RemotePoiIconV1 type")
        }
    }
}
