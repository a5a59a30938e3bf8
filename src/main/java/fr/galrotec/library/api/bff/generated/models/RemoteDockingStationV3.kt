/*
 * Immutable, serializable record of one docking station: its identifiers, provider, coordinates,
 * status, and counts of mechanical bikes, electric bikes and free stands.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates this class's serializer, so every nested property type must
 * also be serializable.
 */
@Serializable
data class RemoteDockingStationV3(
  val id: String,
  val displayName: String,
  val accessibilityName: String,
  val provider: RemoteProviderV4,
  val coordinates: RemoteGeographicCoordinatesV1,
  val status: RemoteDockingStationStatusV1,
  val mechanicalBikesCount: Int,
  val electricalBikesCount: Int,
  val availableStandsCount: Int,
)
