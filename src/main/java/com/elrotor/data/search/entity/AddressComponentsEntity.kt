/*
 * Holds the parts of one address decoded from JSON, with the town and country kept as nested
 * entities.
 */
package com.elrotor.data.search.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a reply that omits a key still decodes without error.
 */
@Serializable
data class AddressComponentsEntity(
    @SerialName("way_number") val wayNumber: String? = null,
    @SerialName("way") val way: String? = null,
    @SerialName("town") val town: TownEntity? = null,
    @SerialName("country") val country: CountryEntity? = null,
    @SerialName("postcode") val postcode: String? = null,
)
