/*
 * Serializable model pairing a line identifier with that line's detailed situation data.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteDetailedSituationWithLineIdV2(
  public val lineId: String,
  public val detailSituation: RemoteDetailedSituationV7,
)
