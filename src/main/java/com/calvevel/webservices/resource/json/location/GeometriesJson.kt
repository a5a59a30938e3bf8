/*
 * Serializable geometry entry holding a type and coordinate list, each null when absent.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
data class GeometriesJson(
    val type: String? = null,
    val coordinates: List<Double>? = null
)
