/*
 * Serializable impact kinds for a traffic event, from stopped or slow traffic to closures, general
 * information and UNKNOWN.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteItineraryStreamTrafficEventImpactV1 {
    TRAFFIC_STOPPED,
    TRAFFIC_SLOW,
    STATION_CLOSED,
    ACCESS_CLOSED,
    CONNECTION_CLOSED,
    PATH_CLOSED,
    INFORMATIONS,
    UNKNOWN,
}
