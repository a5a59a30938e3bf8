/*
 * Serializable root holding the provider list, empty when the field is absent.
 */
package com.calvevel.webservices.resource.json.vehicles

import kotlinx.serialization.Serializable

@Serializable
data class VehiclesStoreJson(
    val providers: List<ProviderJson> = listOf(),
)
