/*
 * Holds a geographic point in degrees, clamped into range when built. It offers distance in
 * meters, reflection through a centre, tolerance-based and exact comparison, and writing itself as
 * a [lng, lat] JSON array.
 */
package com.calvevel.common.model

import android.location.Location
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

@Serializable
@Parcelize
data class LatLng(
    var latitude: Double,
    var longitude: Double,
) : Parcelable {

    init {
        latitude = latitude.coerceIn(-90.0, 90.0)
        longitude = longitude.coerceIn(-180.0, 180.0)
    }

    constructor(location: Location) : this(location.latitude, location.longitude)

    /**
     * return the distance in meters between this and the [latLng] LatLng
     */
    fun getDistanceTo(latLng: LatLng): Int {
        val EARTH_RADIUS = 6378140.0 // meters
        val latA = Math.toRadians(latLng.latitude)
        val latB = Math.toRadians(this.latitude)
        val lngA = Math.toRadians(latLng.longitude)
        val lngB = Math.toRadians(this.longitude)
        // Spherical law of cosines with a fixed radius, truncated toward zero by toInt; two
        // equator points one degree of longitude apart give acos(cos 1°) ≈ 0.017453 rad, about
        // 111319 m.
        return (EARTH_RADIUS * acos((sin(latA) * sin(latB)) + cos(latA) * cos(latB) * cos(lngA - lngB)))
            .toInt()
    }

    /**
     * returns LatLng(2 * center.latitude - this.latitude,  2 * center.longitude - this.longitude)
     */
    fun getOppositeFrom(center: LatLng): LatLng {
        // The result passes through init, so reflecting latitude 80 around a center at 88 gives
        // 96, which is clamped to 90.
        return LatLng(
            center.latitude - (latitude - center.latitude),
            center.longitude - (longitude - center.longitude),
        )
    }

    /**
     * Uses the same two fields the data-class equals compares, so equal points hash alike.
     */
    override fun hashCode(): Int {
        return 31 * latitude.hashCode() + longitude.hashCode()
    }

    /**
     * Both coordinates must differ by less than 10^-digitPrecision.
     */
    fun isApproximatelyEqual(o: Any?, digitPrecision: Int): Boolean {
        if (o !is LatLng)
            return false

        // digitPrecision 3 gives a tolerance of 0.001, and both coordinate differences must stay
        // strictly below it.
        val precision = 10.0.pow(-digitPrecision)

        return abs(longitude - o.longitude) < precision
                && abs(latitude - o.latitude) < precision
    }
    /**
     * [precision] is a zoom-like value turned into decimal places by getDigitCountForFloatPart; the
     * default 16.0 gives 4 decimal places, a tolerance of 0.0001.
     */
    fun isApproximatelyEqual(o: Any?, precision: Double = 16.0): Boolean {
        val digitPrecision = GeoBounds.getDigitCountForFloatPart(precision)
        return isApproximatelyEqual(o, digitPrecision)
    }

    fun isStrictlyEqual(other: LatLng?): Boolean {
        if (this == other)
            return true

        if (other == null)
            return false

        return this.latitude == other.latitude
                && this.longitude == other.longitude
    }

    fun toLngLatJsonArray(builder: StringBuilder) {
        builder.run {
            // Longitude comes first, the position order GeoJSON uses: latitude 48.5 and longitude
            // 2.3 append [2.3,48.5].
            append("[")
            append(longitude)
            append(",")
            append(latitude)
            append("]")
        }
    }

    override fun toString(): String {
        // Latitude comes first here, unlike toLngLatJsonArray.
        return "$latitude; $longitude"
    }

    fun copy() = copy(latitude = latitude, longitude = longitude)
}
