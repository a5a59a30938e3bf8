/*
 * Decodes a JSON properties object with kotlinx.serialization, mapping snake_case keys onto
 * fields; each field has a default, so absent keys yield null or an empty viewport list.
 */
package com.elrotor.data.search.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PropertiesEntity(
    @SerialName("formatted_address") val formattedAddress: FormattedAddressEntity? = null,
    @SerialName("address_components") val addressComponents: AddressComponentsEntity? = null,
    @SerialName("geocode_level") val geocodeLevel: String? = null,
    @SerialName("viewport") val viewport: List<Double> = emptyList(),
)
