/*
 * Decodes a RemoteSearchPoiV4 by reading the "type" field of the incoming JSON object and handing
 * the whole object to the serializer matching one of six accepted values.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

public object RemoteSearchPoiV4Serializer :
    JsonContentPolymorphicSerializer<RemoteSearchPoiV4>(RemoteSearchPoiV4::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteSearchPoiV4> {
        // A "type" of JSON null has content "null" and, like an absent key or an unlisted value,
        // reaches else and throws a plain Exception. A type such as "STATIC" goes to
        // RemoteStaticPoiV1.
        return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "STATIC" -> RemoteStaticPoiV1.serializer()
            "ADDRESS" -> RemoteAddressPoiV2.serializer()
            "EVENT" -> RemoteEventPoiV1.serializer()
            "PLACE" -> RemotePlacePoiV2.serializer()
            "STOP_AREA" -> RemoteStopAreaPoiV3.serializer()
            "STOP_PLACE" -> RemoteStopPlacePoiV3.serializer()
            else -> throw Exception("Unknown RemoteSearchPoiV4: key 'type' not found or does not matches any RemoteSearchPoiV4 type")
        }
    }
}
