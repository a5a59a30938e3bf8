/*
 * Models a GeoJSON point and derives a LatLng from its coordinate list once at least two values
 * are present.
 */
package com.calvevel.common.model.json.geojson

import com.calvevel.common.model.LatLng
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The class is serialized under the name "Point", selected by the "type" discriminator field.
 */
@Serializable
@SerialName("Point")
@Parcelize
@JsonClassDiscriminator("type")
data class Point(
    val coordinates: List<Double>? = null,
    override val type: String = "Point",
) : Geometry() {

    // GeoJSON stores positions as [longitude, latitude]
    @IgnoredOnParcel
    @Contextual
    val latLng: LatLng? = coordinates?.takeIf { it.size >= MIN_LENGTH }?.let { LatLng(it[1], it[0]) }

    companion object {
        /**
         * Null or shorter coordinate lists leave latLng null, and any values after the second,
         * such as altitude, are ignored.
         */
        private const val MIN_LENGTH = 2
    }
}
