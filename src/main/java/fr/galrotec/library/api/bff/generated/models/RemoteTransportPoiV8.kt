/*
 * Serializable transport point with id, labels, line ids and coordinates; distance and address are
 * optional and default to null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTransportPoiV8(
  public val id: String,
  public val name: RemoteLabelsV1,
  public val lineIds: List<String>,
  public val coordinates: RemoteGeographicCoordinatesV1,
  public val distanceFromTarget: Float? = null,
  public val address: RemotePoiAddressV2? = null,
)
