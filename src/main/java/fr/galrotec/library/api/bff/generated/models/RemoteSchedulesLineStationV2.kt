package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

// Defines context to display time schedules of a transit station
@Serializable
data class RemoteSchedulesLineStationV2(
    // Labels of the transit station
    val nameLabels: RemoteLabelsV1,
    // Id of the transit station
    val stopAreaId: String,
    // Time schedules of transit destined to terminus
    val directionTransits: List<RemoteDirectionTransitV2>,
    // Coordinates of the transit station
    val coordinates: RemoteGeographicCoordinatesV1,
)
