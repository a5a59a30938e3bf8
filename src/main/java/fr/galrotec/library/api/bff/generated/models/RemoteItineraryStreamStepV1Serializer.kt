/*
 * Turns a JSON object into one concrete RemoteItineraryStreamStepV1 subtype by reading its
 * stepType field first. kotlinx.serialization passes the whole element to selectDeserializer. The
 * serializer returned there then decodes that same element, so the chosen class reads all of the
 * step's fields. The object holds no state.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Specific serializer class for Json Polymorphism */
public object RemoteItineraryStreamStepV1Serializer :
    JsonContentPolymorphicSerializer<RemoteItineraryStreamStepV1>(RemoteItineraryStreamStepV1::class)
{
    /**
     * Matching is exact and case-sensitive, and several keys share a class. BUS_SEGMENT,
     * METRO_SEGMENT, TRAM_SEGMENT and RAIL_SEGMENT all give the public transport segment model,
     * while KICKSCOOTER_SEGMENT and BICYCLE_SEGMENT both give the wheel segment model. A missing
     * stepType, a JSON null (whose content is the text null) or any value not listed reaches else
     * and throws. If the element is not an object, or stepType is not a primitive, the call fails
     * earlier, inside jsonObject or jsonPrimitive.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteItineraryStreamStepV1> {
        // Extract the discriminator value from the JSON element
        val type = element.jsonObject["stepType"]?.jsonPrimitive?.content

        // Select the appropriate serializer based on the discriminator
        return when(type) {
        "WALK_SEGMENT" -> RemoteItineraryStreamWalkSegmentStepV1.serializer()
        "DOCKING_STATION_POINT" -> RemoteItineraryStreamDockingStationPointStepV1.serializer()
        "BUS_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV1.serializer()
        "ADDRESS_POINT" -> RemoteItineraryStreamAddressPointStepV1.serializer()
        "METRO_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV1.serializer()
        "MICROMOBILITY_POINT" -> RemoteItineraryStreamMicromobilityPointStepV1.serializer()
        "MICROMOBILITY_PARKING_ZONE_POINT" -> RemoteItineraryStreamMicromobilityParkingZonePointStepV1.serializer()
        "PERSONAL_BICYCLE_SEGMENT" -> RemoteItineraryStreamPersonalVehicleSegmentStepV1.serializer()
        "TRAM_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV1.serializer()
        "KICKSCOOTER_SEGMENT" -> RemoteItineraryStreamWheelSegmentStepV1.serializer()
        "RAIL_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV1.serializer()
        "ACCESS_POINT" -> RemoteItineraryStreamAccessPointStepV1.serializer()
        "BICYCLE_SEGMENT" -> RemoteItineraryStreamWheelSegmentStepV1.serializer()
        "HUB_POINT" -> RemoteItineraryStreamHubPointStepV1.serializer()
        else -> throw Exception("Unknown RemoteItineraryStreamStepV1: key 'stepType' not found or does not matches any RemoteItineraryStreamStepV1 type")
        }
    }
}
