/*
 * Picks the concrete serializer for a JSON object by reading its "transportMode" string.
 * kotlinx.serialization calls selectDeserializer with the parsed element, then decodes that same
 * element with the returned strategy. Several modes share one serializer: BUS, RAIL, TRAM and
 * METRO map to the public-transportation serializer, and both personal modes map to the
 * personal-vehicle serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemoteItinerarySegmentV6Serializer :
  JsonContentPolymorphicSerializer<RemoteItinerarySegmentV6>(RemoteItinerarySegmentV6::class){

  override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteItinerarySegmentV6> {
    @Suppress("NAME_SHADOWING")
    val element = element.jsonObject
    // Matching on this value is case-sensitive, so "bus" reaches the else branch and throws. An
    // element that is not an object fails earlier, at jsonObject.
    val key = "transportMode"

    // Extract the value of the "transportMode" key
    val transportMode = element[key]?.jsonPrimitive?.content ?: throw Exception("Unknown RemoteItinerarySegmentV6: key '$key' not found or does not matches any RemoteItinerarySegmentV6 type")

    // use to select the correct segment type
    return when (transportMode) {
        "PERSONAL_BICYCLE" -> RemoteItineraryPersonalVehicleSegmentV1.serializer()
        "MICROMOBILITY" -> RemoteItineraryMicromobilitySegmentV2.serializer()
        "BUS" -> RemoteItineraryPublicTransportationSegmentV4.serializer()
        "VLS" -> RemoteItineraryVlsSegmentV2.serializer()
        "VTC" -> RemoteItineraryVtcSegmentV2.serializer()
        "RAIL" -> RemoteItineraryPublicTransportationSegmentV4.serializer()
        "TRAM" -> RemoteItineraryPublicTransportationSegmentV4.serializer()
        "WALK" -> RemoteItineraryWalkSegmentV2.serializer()
        "METRO" -> RemoteItineraryPublicTransportationSegmentV4.serializer()
        "PERSONAL_CAR" -> RemoteItineraryPersonalVehicleSegmentV1.serializer()
        else -> throw Exception("Unknown RemoteItinerarySegmentV6: key '$key' not found or does not matches any RemoteItinerarySegmentV6 type")
    }
  }
}
