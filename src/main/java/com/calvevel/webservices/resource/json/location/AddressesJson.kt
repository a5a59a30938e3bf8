/*
 * Serializable model of a typed feature list; absent keys decode as null.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
data class AddressesJson(
    val type: String? = null,
    val features: List<FeatureJson>? = null
)
