/*
 * Serializable record of ids, labels, coordinates, transits and lines; no property has a default
 * or is nullable, so decoding fails whenever any field is absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteBusStationV3(
    val id: String,
    val stopAreaId: String,
    val nameLabels: RemoteLabelsV1,
    val coordinates: RemoteGeographicCoordinatesV1,
    val transits: List<RemoteTransitV2>,
    val lines: List<RemoteLineV14>,
)
