/*
 * Serializable record holding a name, postalCode, inseeCode and a list of rubric strings.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteTownRubricsV1(
  public val name: String,
  public val postalCode: String,
  public val inseeCode: String,
  public val rubrics: List<String>,
)
