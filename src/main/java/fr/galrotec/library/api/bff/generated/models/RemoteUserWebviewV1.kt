/*
 * Serializable payload of web view URLs; openMailboxUrl defaults to null when omitted.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteUserWebviewV1(
  val url: String,
  val successUrl: String,
  val cancelUrl: String,
  val openMailboxUrl: String? = null,
)
