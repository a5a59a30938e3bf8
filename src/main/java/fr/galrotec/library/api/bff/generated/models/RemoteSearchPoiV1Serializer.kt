/*
 * Picks the concrete decoder for a RemoteSearchPoiV1 by reading the JSON object's "type" string,
 * then lets that decoder read the same object.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

public object RemoteSearchPoiV1Serializer :
    JsonContentPolymorphicSerializer<RemoteSearchPoiV1>(RemoteSearchPoiV1::class) {
    /**
     * The whole element, "type" included, goes to the chosen serializer; for example
     * {"type":"PLACE",...} decodes as RemotePlacePoiV1. Matching is case-sensitive, and a
     * non-object element fails inside jsonObject.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteSearchPoiV1> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "STOP_AREA" -> RemoteStopAreaPoiV1.serializer()
            "PLACE" -> RemotePlacePoiV1.serializer()
            "ADDRESS" -> RemoteAddressPoiV1.serializer()
            else -> throw Exception("Unknown RemoteSearchPoiV1: key 'type' not found or does not matches any RemoteSearchPoiV1 type")
        }
}
