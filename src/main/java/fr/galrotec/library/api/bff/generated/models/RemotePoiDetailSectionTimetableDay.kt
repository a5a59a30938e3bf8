/*
 * Serializable timetable entry pairing one day with its list of local-time ranges.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemotePoiDetailSectionTimetableDay(
  public val day: RemoteDays,
  public val times: kotlin.collections.List<RemoteRangeLocalTimeV1>,
)
