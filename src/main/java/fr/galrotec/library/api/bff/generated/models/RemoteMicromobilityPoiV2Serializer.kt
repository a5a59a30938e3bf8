/*
 * Chooses the concrete class for a JSON micromobility POI by reading its "type" field, so the
 * sealed RemoteMicromobilityPoiV2 interface can be decoded from content alone, with no class
 * discriminator.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

public object RemoteMicromobilityPoiV2Serializer :
  JsonContentPolymorphicSerializer<RemoteMicromobilityPoiV2>(RemoteMicromobilityPoiV2::class)
  {
  override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteMicromobilityPoiV2> {
    // A missing "type" key yields null and reaches the exception branch; a non-object element
    // makes jsonObject throw before any matching happens.
    val type = element.jsonObject["type"]?.jsonPrimitive?.content
    return when (type) {
    "BICYCLE" -> RemoteBicyclePoiV2.serializer()
    "KICKSCOOTER" -> RemoteKickscooterPoiV3.serializer()
  else -> throw Exception("Unknown RemoteMicromobilityPoiV2: key 'type' not found or does not matches any RemoteMicromobilityPoiV2 type")
    }
  }
}
