/*
 * Serializable payload holding a user id and a request token, both required non-null strings.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteConfirmPaymentRequestV1(
  val userId: String,
  val requestToken: String,
)
