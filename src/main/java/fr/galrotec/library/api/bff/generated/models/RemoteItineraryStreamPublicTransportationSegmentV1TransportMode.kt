/*
 * Serializable enum naming four transport modes: bus, metro, tram and rail.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamPublicTransportationSegmentV1TransportMode {
    BUS,

    METRO,

    TRAM,

    RAIL,

}
