/*
 * Wraps a required list of rail station accesses for kotlinx serialization; the field has no
 * default.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteRailStationAccessesV1(
  /**
   * List of station accesses
   */
  public val railStationAccesses: List<RemoteRailStationAccessV1>,
)
