/*
 * Models one GeoJSON Feature that kotlinx.serialization reads and writes as id, geometry,
 * properties and type, and that Parcelize passes between Android components. Display values such
 * as color, mode and icon are copied from properties when the object is built. They are skipped
 * when parcelling and are rebuilt from the constructor values after unparcelling. The point list
 * and its middle point are computed lazily from a LineString geometry.
 */
package com.calvevel.common.model.json.geojson

import android.os.Parcelable

import com.calvevel.common.model.LatLng
import com.calvevel.common.util.json.route.ValueUnitLabel

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
@Parcelize
@SerialName("Feature")
data class CalvevelFeature(
    @SerialName(JSON_ID) val identifier: String = "",
    val geometry: CalvevelGeoJSONObject? = null,
    @SerialName(JSON_PROPERTIES) val properties: Properties? = null,
    override val type: String = "Feature"
) : CalvevelGeoJSONObject(), Parcelable {

    /**
     * Kept private so that callers read the duration through sectionDuration and
     * sectionDurationLabel.
     */
    @IgnoredOnParcel
    private val _sectionDuration: ValueUnitLabel? = properties?.sectionDuration

    @IgnoredOnParcel
    val color: String = properties?.color ?: ""

    @IgnoredOnParcel
    val mode: String = properties?.transportMode ?: ""

    @IgnoredOnParcel
    val displayStyle: String = properties?.displayStyle ?: ""

    @IgnoredOnParcel
    val lineName: String = properties?.lineName ?: ""

    @IgnoredOnParcel
    val icon: String = properties?.icon ?: ""

    @IgnoredOnParcel
    val latLngList: List<LatLng> by lazy {
        // A null geometry or any type other than "LineString" gives an empty list instead of null.
        return@lazy (geometry?.takeIf { it.type == "LineString" } as LineString?)?.getLatLngs() ?: emptyList()
    }

    @IgnoredOnParcel
    val middlePosition: LatLng? by lazy {
        // Three or more points pick the stored point at index size / 2, so four or five points
        // both give index 2. Two points get a computed midpoint instead, because neither end lies
        // in the middle.
        return@lazy when (latLngList.size) {
            0 -> null
            1 -> latLngList[0]
            2 -> midPoint(latLngList[0], latLngList[1])
            else -> latLngList[latLngList.size / 2]
        }
    }

    val duration: Int get() = sectionDuration

    val hasColor: Boolean get() = color.isNotEmpty()
    val hasDisplayStyle: Boolean get() = displayStyle.isNotEmpty()

    /**
     * Both a missing duration object and a missing value give -1, so callers need to check for a
     * negative result.
     */
    val sectionDuration: Int get() = _sectionDuration?.value?.toInt() ?: -1
    val sectionDurationLabel: String? get() = _sectionDuration?.label

    fun isUndefinedOrWalkMode(): Boolean = mode.isEmpty() || "walk" == mode
    /**
     * Adds "pieton" to the empty and "walk" modes that get no public transport marker.
     */
    fun isSkipPublicTransportMarker(): Boolean = isUndefinedOrWalkMode() || "pieton" == mode

    /**
     * Compares only the four constructor fields; the derived values follow from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalvevelFeature) return false

        if (identifier != other.identifier) return false
        if (geometry != other.geometry) return false
        if (properties != other.properties) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + (geometry?.hashCode() ?: 0)
        result = 31 * result + (properties?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    companion object {
        private const val JSON_ID = "id"
        private const val JSON_PROPERTIES = "properties"
        const val STYLE_DASHED = "dashed"
        const val STYLE_SOLID = "solid"

        // Great-circle midpoint between two coordinates
        private fun midPoint(from: LatLng, to: LatLng): LatLng {
            val lat1 = Math.toRadians(from.latitude)
            val lon1 = Math.toRadians(from.longitude)
            val lat2 = Math.toRadians(to.latitude)
            val deltaLon = Math.toRadians(to.longitude - from.longitude)
            val cosLat1 = Math.cos(lat1)
            val cosLat2 = Math.cos(lat2)
            val bx = Math.cos(deltaLon) * cosLat2
            val by = cosLat2 * Math.sin(deltaLon)
            val x = cosLat1 + bx
            // For example, from (0, 0) to (0, 90): bx = 0 and by = 1, so x = 1, lat3 = 0 and lon3
            // = atan2(1, 1) = π/4. That gives (0, 45).
            val lat3 = Math.atan2(Math.sin(lat1) + Math.sin(lat2), Math.sqrt(x * x + by * by))
            val lon3 = lon1 + Math.atan2(by, x)
            return LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3))
        }
    }
}
