/*
 * Serializable transit response whose four fields have no defaults, so input missing any of them
 * fails to decode.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSchedulesTransitsResponseV1(
    val transitZoneTitle: RemoteLabelsV1,
    val transitCoordinates: RemoteGeographicCoordinatesV1,
    val line: RemoteLineV13,
    val direction: RemoteSchedulesTransitDirectionV1,
)
