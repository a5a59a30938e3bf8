/*
 * Selects the concrete RemoteItineraryStreamStepV4 subtype for a JSON step from its stepType
 * string. It uses the same fifteen keys and the same models as the V3 selector, except that public
 * transport steps decode with RemoteItineraryStreamPublicTransportSegmentStepV4. The selector
 * keeps no state, and the chosen serializer then decodes the whole element.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Specific serializer class for Json Polymorphism */
public object RemoteItineraryStreamStepV4Serializer :
    JsonContentPolymorphicSerializer<RemoteItineraryStreamStepV4>(RemoteItineraryStreamStepV4::class)
{
    /**
     * Tracing {"stepType":"TRAM_SEGMENT"} gives the content TRAM_SEGMENT, which returns
     * RemoteItineraryStreamPublicTransportSegmentStepV4.serializer(), the same result as BUS,
     * METRO, RAIL and CABLE. WALK_SEGMENT gives the V2 walk model. Anything not listed, including
     * an absent key or a JSON null, throws in else.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RemoteItineraryStreamStepV4> {
        // Extract the discriminator value from the JSON element
        val type = element.jsonObject["stepType"]?.jsonPrimitive?.content

        // Select the appropriate serializer based on the discriminator
        return when(type) {
        "WALK_SEGMENT" -> RemoteItineraryStreamWalkSegmentStepV2.serializer()
        "DOCKING_STATION_POINT" -> RemoteItineraryStreamDockingStationPointStepV1.serializer()
        "BUS_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV4.serializer()
        "ADDRESS_POINT" -> RemoteItineraryStreamAddressPointStepV1.serializer()
        "METRO_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV4.serializer()
        "MICROMOBILITY_POINT" -> RemoteItineraryStreamMicromobilityPointStepV1.serializer()
        "MICROMOBILITY_PARKING_ZONE_POINT" -> RemoteItineraryStreamMicromobilityParkingZonePointStepV1.serializer()
        "PERSONAL_BICYCLE_SEGMENT" -> RemoteItineraryStreamPersonalVehicleSegmentStepV2.serializer()
        "TRAM_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV4.serializer()
        "KICKSCOOTER_SEGMENT" -> RemoteItineraryStreamWheelSegmentStepV2.serializer()
        "RAIL_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV4.serializer()
        "ACCESS_POINT" -> RemoteItineraryStreamAccessPointStepV1.serializer()
        "BICYCLE_SEGMENT" -> RemoteItineraryStreamWheelSegmentStepV2.serializer()
        "CABLE_SEGMENT" -> RemoteItineraryStreamPublicTransportSegmentStepV4.serializer()
        "HUB_POINT" -> RemoteItineraryStreamHubPointStepV1.serializer()
        else -> throw Exception("Unknown RemoteItineraryStreamStepV4: key 'stepType' not found or does not matches any RemoteItineraryStreamStepV4 type")
        }
    }
}
