/*
 * Selects the concrete RemoteItineraryStreamStepV3 subtype for a JSON step by its stepType string,
 * across the same fifteen keys as V2. Compared with V2, the walk, personal vehicle and wheel
 * segments move to their V2 models, and public transport moves to its V3 model. The docking
 * station, address, micromobility, parking zone, access and hub points still decode with V1
 * models.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Specific serializer class for Json Polymorphism */
public object RemoteItineraryStreamStepV3Serializer :
    JsonContentPolymorphicSerializer<RemoteItineraryStreamStepV3>(RemoteItineraryStreamStepV3::class)
{
    /**
     * Five keys (BUS_SEGMENT, METRO_SEGMENT, TRAM_SEGMENT, RAIL_SEGMENT and CABLE_SEGMENT) all map
     * to RemoteItineraryStreamPublicTransportSegmentStepV3. KICKSCOOTER_SEGMENT and
     * BICYCLE_SEGMENT both map to the V2 wheel model. Any other string, a missing stepType or a
     * JSON null goes to else and throws a plain Exception. A stepType holding an object or an
     * array fails first inside jsonPrimitive.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteItineraryStreamStepV3> {
        // Extract the discriminator value from the JSON element
        val type = element.jsonObject["stepType"]?.jsonPrimitive?.content

        // Select the appropriate serializer based on the discriminator
        return when(type) {
        "WALK_SEGMENT" -> RemoteItineraryStreamWalkSegmentStepV2.serializer()
        "DOCKING_STATION_POINT" -> RemoteItineraryStreamDockingStationPointStepV1.serializer()
        "BUS_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV3.serializer()
        "ADDRESS_POINT" -> RemoteItineraryStreamAddressPointStepV1.serializer()
        "METRO_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV3.serializer()
        "MICROMOBILITY_POINT" -> RemoteItineraryStreamMicromobilityPointStepV1.serializer()
        "MICROMOBILITY_PARKING_ZONE_POINT" -> RemoteItineraryStreamMicromobilityParkingZonePointStepV1.serializer()
        "PERSONAL_BICYCLE_SEGMENT" -> RemoteItineraryStreamPersonalVehicleSegmentStepV2.serializer()
        "TRAM_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV3.serializer()
        "KICKSCOOTER_SEGMENT" -> RemoteItineraryStreamWheelSegmentStepV2.serializer()
        "RAIL_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV3.serializer()
        "ACCESS_POINT" -> RemoteItineraryStreamAccessPointStepV1.serializer()
        "BICYCLE_SEGMENT" -> RemoteItineraryStreamWheelSegmentStepV2.serializer()
        "CABLE_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV3.serializer()
        "HUB_POINT" -> RemoteItineraryStreamHubPointStepV1.serializer()
        else -> throw Exception("Unknown RemoteItineraryStreamStepV3: key 'stepType' not found or does not matches any RemoteItineraryStreamStepV3 type")
        }
    }
}
