/*
 * A kotlinx-serializable feature record in which every field defaults to null, so missing JSON
 * keys still decode.
 */
package com.calvevel.webservices.resource.json.location

import kotlinx.serialization.Serializable

@Serializable
public data class FeatureJson(
   public val geometry: GeometryJson? = null,
   public val type: String? = null,
   public val bbox: List<Double>? = null,
   public val properties: PropertiesJson? = null,
)
