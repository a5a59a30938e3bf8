/*
 * Chooses the concrete RemoteItineraryStreamStepV2 subtype for a JSON step from its stepType
 * string. It accepts the same fourteen keys as the V1 selector plus CABLE_SEGMENT. Every public
 * transport key now decodes with RemoteItineraryStreamPublicTransportSegmentStepV2, while walk,
 * wheel, personal vehicle and all point steps keep their V1 models. The selected serializer then
 * decodes the full element, stepType included.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Specific serializer class for Json Polymorphism */
public object RemoteItineraryStreamStepV2Serializer :
    JsonContentPolymorphicSerializer<RemoteItineraryStreamStepV2>(RemoteItineraryStreamStepV2::class)
{
    /**
     * CABLE_SEGMENT joins BUS, METRO, TRAM and RAIL in sharing the V2 public transport model. For
     * example, {"stepType":"CABLE_SEGMENT"} returns
     * RemoteItineraryStreamPublicTransportSegmentStepV2.serializer(), and KICKSCOOTER_SEGMENT and
     * BICYCLE_SEGMENT both return the V1 wheel model. Values are compared exactly, so
     * "bus_segment" reaches else. A missing key or a JSON null also throws there, and a non-object
     * element fails inside jsonObject.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteItineraryStreamStepV2> {
        // Extract the discriminator value from the JSON element
        val type = element.jsonObject["stepType"]?.jsonPrimitive?.content

        // Select the appropriate serializer based on the discriminator
        return when(type) {
        "WALK_SEGMENT" -> RemoteItineraryStreamWalkSegmentStepV1.serializer()
        "DOCKING_STATION_POINT" -> RemoteItineraryStreamDockingStationPointStepV1.serializer()
        "BUS_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV2.serializer()
        "ADDRESS_POINT" -> RemoteItineraryStreamAddressPointStepV1.serializer()
        "METRO_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV2.serializer()
        "MICROMOBILITY_POINT" -> RemoteItineraryStreamMicromobilityPointStepV1.serializer()
        "MICROMOBILITY_PARKING_ZONE_POINT" -> RemoteItineraryStreamMicromobilityParkingZonePointStepV1.serializer()
        "PERSONAL_BICYCLE_SEGMENT" -> RemoteItineraryStreamPersonalVehicleSegmentStepV1.serializer()
        "TRAM_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV2.serializer()
        "KICKSCOOTER_SEGMENT" -> RemoteItineraryStreamWheelSegmentStepV1.serializer()
        "RAIL_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV2.serializer()
        "ACCESS_POINT" -> RemoteItineraryStreamAccessPointStepV1.serializer()
        "BICYCLE_SEGMENT" -> RemoteItineraryStreamWheelSegmentStepV1.serializer()
        "CABLE_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV2.serializer()
        "HUB_POINT" -> RemoteItineraryStreamHubPointStepV1.serializer()
        else -> throw Exception("Unknown RemoteItineraryStreamStepV2: key 'stepType' not found or does not matches any RemoteItineraryStreamStepV2 type")
        }
    }
}
