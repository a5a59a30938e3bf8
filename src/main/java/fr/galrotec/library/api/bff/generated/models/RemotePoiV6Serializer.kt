/*
 * Picks the concrete serializer for a JSON object typed as RemotePoiV6 by reading its "type"
 * string, then decodes the whole object with that subtype's serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemotePoiV6Serializer : JsonContentPolymorphicSerializer<RemotePoiV6>(RemotePoiV6::class) {
    /**
     * A missing "type" key, a differently cased value or any unlisted value throws an Exception
     * instead of falling back to a default; an element that is not an object fails earlier in
     * jsonObject.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemotePoiV6> = when (element.jsonObject["type"]?.jsonPrimitive?.content) {
        "STOP_POINT" -> RemoteStopPointPoiV1.serializer()
        "PLACE" -> RemotePlacePoiV1.serializer()
        "STOP_AREA" -> RemoteStopAreaPoiV1.serializer()
        "ADDRESS" -> RemoteAddressPoiV1.serializer()
        else -> throw Exception("Unknown RemotePoiV6: key 'type' not found or does not matches any RemotePoiV6 type")
    }
}
