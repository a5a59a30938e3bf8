/*
 * Sealed serializable base for geometries; the JSON "type" field selects the concrete subclass.
 */
package com.calvevel.webservices.resource.json.geojson

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class Geometry : CalvevelGeoJSONObject()
