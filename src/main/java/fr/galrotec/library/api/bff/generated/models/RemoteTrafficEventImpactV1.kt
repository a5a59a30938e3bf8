/*
 * Traffic event impact values, serialized by kotlinx.serialization under each constant's exact
 * name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTrafficEventImpactV1 {
    TRAFFIC_STOPPED,
    TRAFFIC_SLOW,
    STATION_CLOSED,
    ACCESS_CLOSED,
    CONNECTION_CLOSED,
    PATH_CLOSED,
    INFORMATIONS,
    UNKNOWN
}
