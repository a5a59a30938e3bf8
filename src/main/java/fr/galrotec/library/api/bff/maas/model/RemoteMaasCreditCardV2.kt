/*
 * Serializable card data: required last digits, plus an optional type that is null when absent.
 */
package fr.galrotec.library.api.bff.maas.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMaasCreditCardV2(
    val lastDigits: String,
    val type: String? = null
)
