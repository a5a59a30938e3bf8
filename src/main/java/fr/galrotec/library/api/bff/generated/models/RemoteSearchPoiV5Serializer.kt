/*
 * Picks the concrete deserializer for a RemoteSearchPoiV5 from the "type" string of the JSON
 * object, across eight accepted values. The chosen subtype serializer then decodes the full
 * object.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

public object RemoteSearchPoiV5Serializer :
    JsonContentPolymorphicSerializer<RemoteSearchPoiV5>(RemoteSearchPoiV5::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteSearchPoiV5> {
        // Each value maps to one generated class, so {"type":"BRAND",...} is decoded by
        // RemoteBrandPoiV1. A "type" holding a nested object or array makes jsonPrimitive throw
        // before the when is reached, while unknown strings reach else.
        return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "RUBRIC" -> RemoteRubricPoiV1.serializer()
            "STATIC" -> RemoteStaticPoiV1.serializer()
            "ADDRESS" -> RemoteAddressPoiV3.serializer()
            "BRAND" -> RemoteBrandPoiV1.serializer()
            "EVENT" -> RemoteEventPoiV2.serializer()
            "PLACE" -> RemotePlacePoiV3.serializer()
            "STOP_AREA" -> RemoteStopAreaPoiV4.serializer()
            "STOP_PLACE" -> RemoteStopPlacePoiV4.serializer()
            else -> throw Exception("Unknown RemoteSearchPoiV5: key 'type' not found or does not matches any RemoteSearchPoiV5 type")
        }
    }
}
