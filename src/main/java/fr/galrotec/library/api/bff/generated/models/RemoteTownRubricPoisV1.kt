/*
 * Serializable value pairing a count with a list of RemoteTownRubricPoiV1 entries.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTownRubricPoisV1(
  public val count: Int,
  public val pois: List<RemoteTownRubricPoiV1>,
)
