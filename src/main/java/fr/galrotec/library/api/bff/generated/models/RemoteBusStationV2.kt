package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding fails unless the input has each key.
 */
@Serializable
data class RemoteBusStationV2(
    val id: String,
    val stopAreaId: String,
    val nameLabels: RemoteLabelsV1,
    val coordinates: RemoteGeographicCoordinatesV1,
    val transits: List<RemoteTransitV2>,
    val lines: List<RemoteLineV13>
)
