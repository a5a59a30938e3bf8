/*
 * Chooses the concrete segment class for a polymorphic itinerary segment by reading the JSON
 * object's "transportMode" field before decoding. kotlinx.serialization passes the whole element
 * to selectDeserializer, and the returned serializer then decodes that same element.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

public object RemoteItineraryStreamSegmentV4Serializer :
  JsonContentPolymorphicSerializer<RemoteItineraryStreamSegmentV4>(
      RemoteItineraryStreamSegmentV4::class) {
  override fun selectDeserializer(element: JsonElement): kotlinx.serialization.DeserializationStrategy<RemoteItineraryStreamSegmentV4> {
      // Several modes share one class: BUS, RAIL, TRAM and METRO all map to the
      // public-transportation segment, and PERSONAL_BICYCLE and PERSONAL_CAR map to the
      // personal-vehicle one. A missing key, a JSON null (content "null") or any unlisted value
      // reaches else and throws. An element that is not an object fails earlier, in jsonObject.
      return when(element.jsonObject["transportMode"]?.jsonPrimitive?.content) {
          "PERSONAL_BICYCLE" -> RemoteItineraryStreamPersonalVehicleSegmentV1.serializer()
          "MICROMOBILITY" -> RemoteItineraryStreamMicromobilitySegmentV1.serializer()
          "BUS" -> RemoteItineraryStreamPublicTransportationSegmentV4.serializer()
          "VLS" -> RemoteItineraryStreamVlsSegmentV1.serializer()
          "VTC" -> RemoteItineraryStreamVtcSegmentV1.serializer()
          "RAIL" -> RemoteItineraryStreamPublicTransportationSegmentV4.serializer()
          "TRAM" -> RemoteItineraryStreamPublicTransportationSegmentV4.serializer()
          "WALK" -> RemoteItineraryStreamWalkSegmentV1.serializer()
          "METRO" -> RemoteItineraryStreamPublicTransportationSegmentV4.serializer()
          "PERSONAL_CAR" -> RemoteItineraryStreamPersonalVehicleSegmentV1.serializer()
          else -> throw Exception("Unknown RemoteItineraryStreamSegmentV4: key 'transportMode' not found or does not matches any RemoteItineraryStreamSegmentV4 type")
      }
    }
}
