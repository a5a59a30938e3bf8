/*
 * Decodes a JSON micromobility POI into the RemoteMicromobilityPoiV3 subtype named by its "type"
 * field, so the sealed interface is resolved from content alone.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

public object RemoteMicromobilityPoiV3Serializer :
  JsonContentPolymorphicSerializer<RemoteMicromobilityPoiV3>(RemoteMicromobilityPoiV3::class)
  {
  override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteMicromobilityPoiV3> {
    val type = element.jsonObject["type"]?.jsonPrimitive?.content
    // Matching is exact and case-sensitive: "bicycle", a missing key or any unlisted value throws,
    // so an unknown POI type stops decoding.
    return when (type) {
    "BICYCLE" -> RemoteBicyclePoiV3.serializer()
    "KICKSCOOTER" -> RemoteKickscooterPoiV4.serializer()
  else -> throw Exception("Unknown RemoteMicromobilityPoiV3: key 'type' not found or does not matches any RemoteMicromobilityPoiV3 type")
    }
  }
}
