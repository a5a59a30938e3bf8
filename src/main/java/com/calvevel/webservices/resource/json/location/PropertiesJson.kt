package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties Json representation
 * @property addressComponents the address components
 * @property formattedAddress the formatted address [FormattedAddressJson]
 * @property viewport the viewport of the location
 * @property geocodeLevel the geocode level of the address
 * @constructor Creates an instance of [PropertiesJson]
 */
@Serializable
data class PropertiesJson(@SerialName("address_components") val addressComponents: AddressComponentsJson,
                          @SerialName("formatted_address") val formattedAddress: FormattedAddressJson? = null,
                          val viewport: List<Double>? = null,
                          @SerialName("geocode_level") val geocodeLevel: String? = null)
