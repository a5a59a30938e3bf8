/*
 * Decodes JSON into a RemotePriceInfoV1 by reading the object's "type" string first and then
 * handing the whole element to the matching concrete class's serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

public object RemotePriceInfoV1Serializer :
    JsonContentPolymorphicSerializer<RemotePriceInfoV1>(RemotePriceInfoV1::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemotePriceInfoV1> {
        // A missing "type" key, or any value other than AVERAGE or RANGE, reaches the else branch
        // and fails decoding; matching is case-sensitive, so "average" fails too.
        return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "AVERAGE" -> RemotePriceAverageV1.serializer()
            "RANGE" -> RemotePriceRangeV1.serializer()
            else -> throw Exception("Unknown RemotePriceInfoV1: key 'type' not found or does not matches any RemotePriceInfoV1 type")
        }
    }
}
