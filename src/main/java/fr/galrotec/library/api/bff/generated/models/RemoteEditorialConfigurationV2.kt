/*
 * Carries one editorial message's text, colours, closeable flag and redirect URL, decoded via
 * kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteEditorialConfigurationV2(
  val id: String,
  val isCloseable: Boolean,
  val body: String,
  val redirectUrl: String,
  val fontColor: String,
  val backgroundColor: String
)
