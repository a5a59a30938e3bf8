/*
 * Serializable impact kinds, a narrower set than the V1 enum, without STATION_CLOSED and
 * PATH_CLOSED.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteItineraryStreamTrafficEventImpactV2 {
    TRAFFIC_STOPPED,
    TRAFFIC_SLOW,
    ACCESS_CLOSED,
    CONNECTION_CLOSED,
    INFORMATIONS,
    UNKNOWN,
}
