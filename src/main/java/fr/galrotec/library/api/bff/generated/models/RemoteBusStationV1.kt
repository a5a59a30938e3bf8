/*
 * Serializable model of a bus station with its coordinates, transits and lines.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails whenever any field is missing from the input.
 */
@Serializable
data class RemoteBusStationV1(
    val id: String,
    val stopAreaId: String,
    val displayName: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val transits: List<RemoteTransitV1>,
    val lines: List<RemoteLineV13>,
)
