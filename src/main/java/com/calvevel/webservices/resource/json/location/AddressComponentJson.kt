/*
 * Serializable code-and-label pair for an address component.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON omit either key when decoding.
 */
@Serializable
data class AddressComponentJson(
    var code: String? = null,
    var label: String? = null
)
