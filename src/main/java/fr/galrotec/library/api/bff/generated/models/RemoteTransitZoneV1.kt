/*
 * Serializable zone with labels and coordinates that groups its transits as RemoteTransitV1
 * entries.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTransitZoneV1(
    val labels: RemoteLabelsV1,
    val coordinates: RemoteGeographicCoordinatesV1,
    val transits: List<RemoteTransitV1>,
)
