/*
 * Chooses the concrete serializer that decodes an itinerary segment by reading its transportMode
 * string, so one polymorphic type is read without a separate class discriminator field.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemoteItinerarySegmentV5Serializer :
  JsonContentPolymorphicSerializer<RemoteItinerarySegmentV5>(RemoteItinerarySegmentV5::class){
  override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteItinerarySegmentV5> {
    // jsonObject throws when the segment is not a JSON object, for example an array.
    @Suppress("NAME_SHADOWING")
    val element = element.jsonObject
    val key = "transportMode"
    // A missing key throws here; a value that is not a primitive already fails inside
    // jsonPrimitive.
    val transportMode = element[key]?.jsonPrimitive?.content ?: throw Exception("Unknown RemoteItinerarySegmentV5: key '$key' not found or does not matches any RemoteItinerarySegmentV5 type")
    // BUS, RAIL, TRAM and METRO all share the public transportation serializer; matching is exact
    // and case-sensitive, so "bus" or an unlisted mode such as "FERRY" reaches the else branch and
    // throws instead of falling back.
    return when (transportMode) {
        "KICKSCOOTER" -> RemoteItineraryKickscooterSegmentV1.serializer()
        "MICROMOBILITY" -> RemoteItineraryMicromobilitySegmentV1.serializer()
        "BUS" -> RemoteItineraryPublicTransportationSegmentV3.serializer()
        "RAIL" -> RemoteItineraryPublicTransportationSegmentV3.serializer()
        "TRAM" -> RemoteItineraryPublicTransportationSegmentV3.serializer()
        "METRO" -> RemoteItineraryPublicTransportationSegmentV3.serializer()
        "VLS" -> RemoteItineraryVlsSegmentV1.serializer()
        "VTC" -> RemoteItineraryVtcSegmentV1.serializer()
        "WALK" -> RemoteItineraryWalkSegmentV1.serializer()
        else -> throw Exception("Unknown RemoteItinerarySegmentV5: key '$key' not found or does not matches any RemoteItinerarySegmentV5 type")
    }
  }
}
