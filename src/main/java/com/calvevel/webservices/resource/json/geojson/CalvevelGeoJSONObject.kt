/*
 * Root of the sealed GeoJSON hierarchy: kotlinx serialization picks the concrete subclass from the
 * "type" field, and every subclass must also be Parcelable.
 */
package com.calvevel.webservices.resource.json.geojson

import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Base of all GeoJSON objects, serialized polymorphically by their "type"
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class CalvevelGeoJSONObject : Parcelable {
    abstract val type: String

    companion object {

        internal const val JSON_TYPE = "type"
        internal const val JSON_COORDINATES = "coordinates"
        internal const val JSON_GEOMETRY = "geometry"
        internal const val JSON_GEOMETRIES = "geometries"

        /**
         * Positions store longitude before latitude, following GeoJSON coordinate order.
         */
        internal const val LONGITUDE_INDEX = 0
        internal const val LATITUDE_INDEX = 1
    }
}
