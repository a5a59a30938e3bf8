/*
 * Serializable payment-start request holding user identity, contact details and return and cancel
 * URLs; all seven fields are required non-null Strings because none has a default.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteInitPaymentRequestV2(
    public val userId: String,
    public val email: String,
    public val firstName: String,
    public val lastName: String,
    public val phoneNumber: String,
    public val returnUrl: String,
    public val cancelUrl: String,
)
