/*
 * Serializable record of two required strings, orderReference and mspReference, with no mspType
 * field.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteConfirmPaymentV2(
    val orderReference: String,
    val mspReference: String
)
