/*
 * Models one rail station for kotlinx serialization, combining its name, address, location, served
 * lines and transits with two optional extra sections.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except ariane and facilities lacks a default, so decoding input that omits any of
 * them fails, while those two become null when their keys are absent.
 */
@Serializable
public data class RemoteRailStationV3(
  @SerialName("id")
  public val id: String,
  @SerialName("nameLabels")
  public val nameLabels: RemoteLabelsV1,
  @SerialName("city")
  public val city: String,
  @SerialName("postalCode")
  public val postalCode: String,
  @SerialName("coordinates")
  public val coordinates: RemoteGeographicCoordinatesV1,
  @SerialName("lines")
  public val lines: List<RemoteLineV14>,
  @SerialName("transits")
  public val transits: List<RemoteTransitV2>,
  @SerialName("ariane")
  public val ariane: RemoteArianeLinkV1? = null,
  @SerialName("facilities")
  public val facilities: RemoteRailStationFacilitiesV1? = null,
)
