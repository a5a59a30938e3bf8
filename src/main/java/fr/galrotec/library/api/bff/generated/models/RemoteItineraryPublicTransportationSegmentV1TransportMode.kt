/*
 * Serializable enum of four transport modes: bus, metro, tram and rail.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteItineraryPublicTransportationSegmentV1TransportMode {
    BUS,
    METRO,
    TRAM,
    RAIL,
}
