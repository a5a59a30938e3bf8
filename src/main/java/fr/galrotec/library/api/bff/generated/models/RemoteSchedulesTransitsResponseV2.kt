/*
 * Same shape as RemoteSchedulesTransitsResponseV1, except that the line field uses RemoteLineV14
 * instead of RemoteLineV13.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSchedulesTransitsResponseV2(
    val transitZoneTitle: RemoteLabelsV1,
    val transitCoordinates: RemoteGeographicCoordinatesV1,
    val line: RemoteLineV14,
    val direction: RemoteSchedulesTransitDirectionV1,
)
