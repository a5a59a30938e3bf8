package com.calvevel.common.model.json.geojson

import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Base of the GeoJSON objects; subclasses are told apart by their `type` field.
 */
@Serializable
@JsonClassDiscriminator(discriminator = "type")
sealed class CalvevelGeoJSONObject : Parcelable {

    /**
     * GeoJSON type name, also used as the class discriminator
     */
    abstract val type: String

    companion object {
        // Common
        const val JSON_TYPE = "type"
        const val JSON_COORDINATES = "coordinates"
        const val JSON_GEOMETRIES = "geometries"
        const val JSON_GEOMETRY = "geometry"

        // Indices
        const val LONGITUDE_INDEX = 0
        /**
         * GeoJSON positions put longitude first, so [2.35, 48.85] reads as longitude 2.35 and
         * latitude 48.85.
         */
        const val LATITUDE_INDEX = 1
    }
}
