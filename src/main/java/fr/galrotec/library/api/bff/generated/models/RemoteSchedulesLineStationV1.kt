package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/** Station of a line with its transits per direction. */
@Serializable
data class RemoteSchedulesLineStationV1 (
    /** Station name for display. */
    val displayName: String,
    /** Stop area identifier. */
    val stopAreaId: String,
    /** Transits per direction serving this station. */
    val directionTransits: List<RemoteDirectionTransitV1>,
    val coordinates: RemoteGeographicCoordinatesV1
) {
}
