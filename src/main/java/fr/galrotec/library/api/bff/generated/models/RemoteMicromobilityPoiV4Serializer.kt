/*
 * Decodes a JSON point of interest into its concrete class by reading the object's "type" string,
 * so that the choice rests on the content itself.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemoteMicromobilityPoiV4Serializer:
    JsonContentPolymorphicSerializer<RemoteMicromobilityPoiV4>(RemoteMicromobilityPoiV4::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteMicromobilityPoiV4> {
        // A missing "type" key or an unmatched value such as "CAR" throws, and a non-object
        // element fails earlier in jsonObject.
        return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "BICYCLE" -> RemoteBicyclePoiV4.serializer()
            "KICKSCOOTER" -> RemoteKickscooterPoiV5.serializer()
            else -> throw Exception("Unknown RemoteMicromobilityPoiV4: key 'type' not found or does not matches any RemoteMicromobilityPoiV4 type")
        }
    }
}
