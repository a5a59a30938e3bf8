/*
 * Holds one line's data in an itinerary stream, serializable with kotlinx.serialization; assets
 * and replacedLineId default to null, so decoding succeeds when they are absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Line information for stream.
 */
@Serializable
data class RemoteItineraryStreamLineV2(
  val id: String,
  val displayNamesByWay: List<String>,
  val displayCode: String,
  val businessMode: RemoteBusinessModeV2,
  val color: Color,
  val facilities: RemoteLineFacilitiesV1,
  val labels: RemoteLabelsV1,
  val assets: RemoteLineAssetsV1? = null,
  val replacedLineId: String? = null,
) {
  /**
   * Both colours default to null, so either may be missing.
   */
  @Serializable
  data class Color(
    val background: String? = null,
    val font: String? = null,
  )
}
