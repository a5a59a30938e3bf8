/*
 * Holds a line id and its upcoming stops, both required, with no name fields.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteBusNextStopsOnLineV4(
  public val lineId: String,
  public val nextStops: List<RemoteBusNextStopV3>,
)
