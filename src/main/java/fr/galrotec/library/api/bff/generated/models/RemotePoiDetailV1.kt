/*
 * Maps a JSON object keyed summary, sections and pinInfo onto one immutable value via
 * kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each sections element goes through RemotePoiDetailSectionV1Serializer rather than a generated
 * serializer.
 */
@Serializable
public data class RemotePoiDetailV1(
  @SerialName(value = "summary")
  public val summary: RemotePoiDetailSummaryV1,
  @SerialName(value = "sections")
  public val sections: List<@Serializable(with = RemotePoiDetailSectionV1Serializer::class) RemotePoiDetailSectionV1>,
  @SerialName(value = "pinInfo")
  public val pinInfo: RemotePoiPinInfoV1,
)
