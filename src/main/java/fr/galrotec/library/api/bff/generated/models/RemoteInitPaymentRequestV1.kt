/*
 * Holds a user's identity, contact details and return and cancel URLs for starting a payment.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * All seven properties are non-null with no defaults, so decoding fails if any field is missing.
 */
@Serializable
data class RemoteInitPaymentRequestV1(
    val userId: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val returnUrl: String,
    val cancelUrl: String
)
