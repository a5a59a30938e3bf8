/*
 * Chooses the decoder for a RemoteSearchPoiV2 from the JSON "type" string, combining the V1
 * address and place models with the V2 stop models.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

public object RemoteSearchPoiV2Serializer :
    JsonContentPolymorphicSerializer<RemoteSearchPoiV2>(RemoteSearchPoiV2::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteSearchPoiV2> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "ADDRESS" -> RemoteAddressPoiV1.serializer()
            "PLACE" -> RemotePlacePoiV1.serializer()
            "STOP_AREA" -> RemoteStopAreaPoiV2.serializer()
            "STOP_PLACE" -> RemoteStopPlacePoiV2.serializer()
            else ->
                throw Exception(
                    "Unknown RemoteSearchPoiV2: key 'type' not found or does not matches any RemoteSearchPoiV2 type"
                )
        }
}
