/*
 * Models one bus line's upcoming stops, decoded through kotlinx serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Payloads may omit either name; both default to null.
 */
@Serializable
public data class RemoteBusNextStopsOnLineV3(
  public val lineId: String,
  public val nextStops: List<RemoteBusNextStopV3>,
  public val groupOfLinesName: String? = null,
  public val lineName: String? = null,
)
