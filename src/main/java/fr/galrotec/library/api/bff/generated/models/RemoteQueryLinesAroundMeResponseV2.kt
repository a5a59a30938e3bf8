/*
 * Holds the list of RemoteLineV14 entries of a response as a kotlinx serializable data class.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteQueryLinesAroundMeResponseV2(
  public val lines: List<RemoteLineV14>,
)
