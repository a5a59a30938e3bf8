/*
 * Holds one docking station decoded by kotlinx.serialization, with its provider, coordinates,
 * status and counts of mechanical bikes, electric bikes and free stands.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails when any of these keys is missing from the
 * input.
 */
@Serializable
data class RemoteDockingStationV2(
    val id: String,
    val displayName: String,
    val accessibilityName: String,
    val provider: RemoteProviderV3,
    val coordinates: RemoteGeographicCoordinatesV1,
    val status: RemoteDockingStationStatusV1,
    val mechanicalBikesCount: Int,
    val electricalBikesCount: Int,
    val availableStandsCount: Int,
)
