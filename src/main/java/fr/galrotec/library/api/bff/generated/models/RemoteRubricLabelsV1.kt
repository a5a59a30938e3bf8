/*
 * Serializable holder for two required label strings, fr and en, both needed to decode.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteRubricLabelsV1(
  public val fr: String,
  public val en: String,
)
