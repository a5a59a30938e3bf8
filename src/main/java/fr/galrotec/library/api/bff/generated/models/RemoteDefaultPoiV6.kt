/*
 * Serializable point of interest with an id and labels but no coordinates; distance defaults to
 * null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDefaultPoiV6(
  val id: String,
  val name: RemoteLabelsV1,
  val distanceFromTarget: Float? = null,
)
