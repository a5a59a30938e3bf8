/*
 * Vendor settings decoded by kotlinx.serialization from snake_case keys, where the support phone
 * number may be null.
 */
package fr.galrotec.library.maas.data.common.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VendorConfig(
    @SerialName("tos_url") val tosUrl: String,
    @SerialName("support_phone_number") val supportPhoneNumber: String?
)
