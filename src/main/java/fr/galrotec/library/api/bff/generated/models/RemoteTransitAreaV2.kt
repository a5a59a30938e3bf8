/*
 * Serializable model of a transit area with its location, lines and transit zones.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No property is nullable or defaulted, so decoding needs each one.
 */
@Serializable
data class RemoteTransitAreaV2(
    val id: String,
    val nameLabels: RemoteLabelsV1,
    val city: String,
    val postalCode: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val lines: kotlin.collections.List<RemoteLineV14>,
    val transitZones: kotlin.collections.List<RemoteTransitZoneV2>,
)
