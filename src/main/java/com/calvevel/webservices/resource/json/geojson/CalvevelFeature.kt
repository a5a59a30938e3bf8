package com.calvevel.webservices.resource.json.geojson

import android.os.Parcelable
import com.calvevel.common.model.LatLng
import com.calvevel.webservices.resource.utils.json.route.ValueUnitLabel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * GeoJSON Feature object, extended with the "id" and "properties" attributes, and with extra
 * display attributes derived from the properties.
 */
@Serializable
@Parcelize
@SerialName("Feature")
@JsonClassDiscriminator("type")
public data class CalvevelFeature(
    @SerialName("id")
    val identifier: String = "",
    public val geometry: CalvevelGeoJSONObject? = null,
    public val properties: Properties? = null,
    public override val type: String = "Feature",
) : CalvevelGeoJSONObject(), Parcelable {

    /**
     * Extra attributes derived from the properties:
     * - section duration and its label
     * - polyline style and color
     * - transport mode, line name and icon
     */

    @SerialName("_sectionDuration")
    private val sectionDuration: ValueUnitLabel? = this.properties?.sectionDuration

    /**
     * Read once from properties at construction. A missing value becomes "", which hasColor and
     * hasDisplayStyle treat as absent.
     */
    public val color: String = properties?.color ?: ""

    @SerialName("mode")
    public val mode: String = properties?.transportMode ?: ""

    public val displayStyle: String = properties?.displayStyle ?: ""

    public val lineName: String = properties?.lineName ?: ""

    public val icon: String = properties?.icon ?: ""

    public val hasColor: Boolean
        get() = color.isNotEmpty()

    public val hasDisplayStyle: Boolean
        get() = displayStyle.isNotEmpty()

    public val duration: Int
        get() = getSectionDuration()

    public fun getSectionDuration(): Int {
        // -1 means the section has no duration. A fractional value is truncated toward zero.
        return sectionDuration?.value?.toInt() ?: -1
    }

    public fun getSectionDurationLabel(): String? {
        return sectionDuration?.label
    }

    public override fun toString(): String {
        return "CalvevelFeature(identifier=$identifier, geometry=$geometry, properties=$properties, type=$type)"
    }

    /**
     * Only a geometry whose type is "LineString" is read. Any other geometry, or none, gives an
     * empty list, computed once.
     */
    @Transient
    private val latLngListLazy: Lazy<List<LatLng>> = lazy {
        (this.geometry?.takeIf { it.type == "LineString" } as LineString?)?.latLngs ?: emptyList<LatLng>()
    }

    /**
     * The list of LatLng, ordered, returned by the geometry element, if it is related to a LineString.
     * An empty list is returned, either if no geometry is available or if this geometry is not
     * a LineString.
     *
     */
    public val latLngList: List<LatLng>
        get() {
            return latLngListLazy.value
        }

    /**
     * Computed once on first access and kept out of serialization. With 0 points it is null, and 1
     * point returns that point unchanged.
     */
    @Transient
    private val middlePositionLazy: Lazy<LatLng?> = lazy {
        val latLngList = this.latLngList
        val nbrLatLng = latLngList.size

        when {
            nbrLatLng == 0 -> {
                null
            }
            nbrLatLng == 1 -> {
                latLngList.first()
            }
            nbrLatLng == 2 -> {
                // Two points: use the great-circle midpoint
                val locations = latLngList
                val locStart = locations.first()
                val locEnd = locations.last()

                computeMidpoint(locStart, locEnd)
            }
            else -> {
                // With three or more points, this picks the middle vertex by index, not by
                // distance along the line. For example, 4 points give index 2, the third point.
                latLngList[nbrLatLng / 2]
            }
        }
    }

    /**
     * Just a custom code in order to quickly get the estimated middle of the related geometry, IF
     * this object is a LineString, and if the list of coordinates is not empty.
     * Else, the returned object is null.
     *
     */
    public val middlePosition: LatLng?
        get() = middlePositionLazy.value

    public fun isUndefinedOrWalkMode(): Boolean {
        return mode.isEmpty() || "walk" == mode
    }

    /**
     * True for an empty mode, "walk" or "pieton".
     */
    public fun isSkipPublicTransportMarker(): Boolean {
        return isUndefinedOrWalkMode() || "pieton" == mode
    }

    public companion object {
        private const val ID_KEY = "id"
        private const val PROPERTIES_KEY = "properties"

        public const val STYLE_SOLID: String = "solid"
        public const val STYLE_DASHED: String = "dashed"

        /**
         * Great-circle midpoint of two points given in degrees. For example, (0, 0) and (0, 90)
         * give Bx = 0 and By = 1, so the latitude is 0 and the longitude is atan2(1, 1) = 45. The
         * result is (0, 45).
         */
        internal fun computeMidpoint(point1: LatLng, point2: LatLng): LatLng {
            val lat1 = Math.toRadians(point1.latitude)
            val long1 = Math.toRadians(point1.longitude)
            val lat2 = Math.toRadians(point2.latitude)
            val dLong = Math.toRadians(point2.longitude - point1.longitude)

            val Bx = cos(lat2) * cos(dLong)
            val By = cos(lat2) * sin(dLong)
            val lat3 = atan2(sin(lat1) + sin(lat2), sqrt(((cos(lat1) + Bx) * (cos(lat1) + Bx) + By * By)))
            val lon3 = long1 + atan2(By, cos(lat1) + Bx)

            return LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3))
        }

    }
}
