/*
 * Carries the same editorial message fields, but a missing or null redirectUrl decodes to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteEditorialConfigurationV3(
  val id: String,
  val isCloseable: Boolean,
  val body: String,
  val fontColor: String,
  val backgroundColor: String,
  val redirectUrl: String? = null
)
