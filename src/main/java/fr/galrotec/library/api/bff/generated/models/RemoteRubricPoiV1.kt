/*
 * Serializable RemoteSearchPoiV5 entry in which only distanceFromTarget may be absent, defaulting
 * to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteRubricPoiV1(
  public val id: String,
  public val name: RemoteLabelsV1,
  public val type: RemoteType,
  public val icon: String,
  public val distanceFromTarget: Float? = null,
) : RemoteSearchPoiV5 {
  @Serializable
  public enum class RemoteType {
    /**
     * RUBRIC is the sole constant, so type can hold only this value.
     */
    RUBRIC,
  }
}
