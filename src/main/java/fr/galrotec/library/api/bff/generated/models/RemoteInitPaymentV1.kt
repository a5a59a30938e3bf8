/*
 * Carries one non-null payment URL, which kotlinx.serialization can encode and decode.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteInitPaymentV1(
        val paymentUrl: String
)
