/*
 * Picks the concrete segment class for a JSON object by reading its "transportMode" string before
 * any field is decoded. Several modes share one class, and a missing or unlisted mode stops
 * decoding with an exception.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Only the content is inspected here, and the chosen serializer then decodes the whole object.
 */
object RemoteItineraryStreamSegmentV1Serializer : JsonContentPolymorphicSerializer<RemoteItineraryStreamSegmentV1>(RemoteItineraryStreamSegmentV1::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteItineraryStreamSegmentV1> {
        // Matching is exact and case-sensitive: "BUS" selects the public transportation class,
        // while "bus" or an absent key reaches the else branch. jsonObject throws first if the
        // element is not a JSON object.
        return when (element.jsonObject["transportMode"]?.jsonPrimitive?.content) {
            "PERSONAL_CAR" -> RemoteItineraryStreamPersonalVehicleSegmentV1.serializer()
            "VLS" -> RemoteItineraryStreamVlsSegmentV1.serializer()
            "MICROMOBILITY" -> RemoteItineraryStreamMicromobilitySegmentV1.serializer()
            "RAIL" -> RemoteItineraryStreamPublicTransportationSegmentV1.serializer()
            "BUS" -> RemoteItineraryStreamPublicTransportationSegmentV1.serializer()
            "VTC" -> RemoteItineraryStreamVtcSegmentV1.serializer()
            "METRO" -> RemoteItineraryStreamPublicTransportationSegmentV1.serializer()
            "TRAM" -> RemoteItineraryStreamPublicTransportationSegmentV1.serializer()
            "WALK" -> RemoteItineraryStreamWalkSegmentV1.serializer()
            "PERSONAL_BICYCLE" -> RemoteItineraryStreamPersonalVehicleSegmentV1.serializer()
            else -> throw Exception("Unknown RemoteItineraryStreamSegmentV1: key 'transportMode' not found or does not matches any RemoteItineraryStreamSegmentV1 type")
        }
    }
}
