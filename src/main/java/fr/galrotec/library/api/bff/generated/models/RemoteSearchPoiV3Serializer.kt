/*
 * Chooses, for each incoming JSON object, which concrete subtype deserializer decodes a
 * RemoteSearchPoiV3 by reading its "type" string first. The whole object, "type" field included,
 * is then handed to the chosen subtype serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

public object RemoteSearchPoiV3Serializer :
    JsonContentPolymorphicSerializer<RemoteSearchPoiV3>(RemoteSearchPoiV3::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteSearchPoiV3> {
        // Matching is exact and case-sensitive, so "address" falls to else, as does a missing key.
        // An element that is not a JSON object already fails at jsonObject.
        return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "ADDRESS" -> RemoteAddressPoiV2.serializer()
            "EVENT" -> RemoteEventPoiV1.serializer()
            "PLACE" -> RemotePlacePoiV2.serializer()
            "STOP_AREA" -> RemoteStopAreaPoiV3.serializer()
            "STOP_PLACE" -> RemoteStopPlacePoiV3.serializer()
            else -> throw Exception("Unknown RemoteSearchPoiV3: key 'type' not found or does not matches any RemoteSearchPoiV3 type")
        }
    }
}
