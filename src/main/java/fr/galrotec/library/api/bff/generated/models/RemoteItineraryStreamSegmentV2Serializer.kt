/*
 * Dispatches on "transportMode" like the V1 selector, except that rail, bus, metro and tram go to
 * the V2 public transportation class. The other modes reuse the V1 segment classes.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Each V1 class returned here must also implement RemoteItineraryStreamSegmentV2 for the return
 * type to compile.
 */
object RemoteItineraryStreamSegmentV2Serializer : JsonContentPolymorphicSerializer<RemoteItineraryStreamSegmentV2>(RemoteItineraryStreamSegmentV2::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteItineraryStreamSegmentV2> {
        // For example, {"transportMode":"TRAM"} selects
        // RemoteItineraryStreamPublicTransportationSegmentV2, and "PERSONAL_CAR" and
        // "PERSONAL_BICYCLE" both select the personal vehicle class. A missing or unlisted value
        // throws.
        return when (element.jsonObject["transportMode"]?.jsonPrimitive?.content) {
            "PERSONAL_CAR" -> RemoteItineraryStreamPersonalVehicleSegmentV1.serializer()
            "VLS" -> RemoteItineraryStreamVlsSegmentV1.serializer()
            "MICROMOBILITY" -> RemoteItineraryStreamMicromobilitySegmentV1.serializer()
            "RAIL" -> RemoteItineraryStreamPublicTransportationSegmentV2.serializer()
            "BUS" -> RemoteItineraryStreamPublicTransportationSegmentV2.serializer()
            "VTC" -> RemoteItineraryStreamVtcSegmentV1.serializer()
            "METRO" -> RemoteItineraryStreamPublicTransportationSegmentV2.serializer()
            "TRAM" -> RemoteItineraryStreamPublicTransportationSegmentV2.serializer()
            "WALK" -> RemoteItineraryStreamWalkSegmentV1.serializer()
            "PERSONAL_BICYCLE" -> RemoteItineraryStreamPersonalVehicleSegmentV1.serializer()
            else -> throw Exception("Unknown RemoteItineraryStreamSegmentV2: key 'transportMode' not found or does not matches any RemoteItineraryStreamSegmentV2 type")
        }
    }
}
