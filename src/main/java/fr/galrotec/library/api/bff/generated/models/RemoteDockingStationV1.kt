/*
 * Serializable docking-station snapshot; none of its six fields has a default, so each must be
 * present when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteDockingStationV1(
  public val apixId: String,
  public val displayName: String,
  public val status: RemoteDockingStationStatusV1,
  public val mechanicalBikesCount: Int,
  public val electricalBikesCount: Int,
  public val availableStandsCount: Int,
)
