/*
 * Holds one stop place decoded by kotlinx.serialization, with its labels, coordinates, lines and
 * stop area, plus optional transit data.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The last three properties default to null, so input without those keys still decodes, while the
 * five others must be present.
 */
@Serializable
data class RemoteStopPlaceV1 (
    val id: String,
    val labels: RemoteLabelsV1,
    val coordinates: RemoteGeographicCoordinatesV1,
    val lines: List<RemoteLineV13>,
    val stopArea: RemoteStopAreaV1,
    val ariane: RemoteArianeLinkV1? = null,
    val scheduleTransitIds: List<String>? = null,
    val scheduleTransits: List<RemoteTransitV1>? = null
)
