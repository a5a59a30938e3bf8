/*
 * Sealed serializable base for geometries; the JSON "type" key selects which subtype is decoded.
 */
package com.calvevel.common.model.json.geojson

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class Geometry : CalvevelGeoJSONObject()
