/*
 * Serializable geometry pairing a type with a nullable list of GeometriesJson entries.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
data class GeometryJson(
    val type: String? = null,
    val geometries: List<GeometriesJson>? = null
)
