package com.calvevel.common.model

import android.os.Parcelable
import java.util.Locale
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A geographical rectangular bounding box represented by min and max latitudes and longitudes.
 */
@Serializable
@Parcelize
data class GeoBounds(
    var minLatitude: Double = 90.0,
    var maxLatitude: Double = -90.0,
    var minLongitude: Double = 180.0,
    var maxLongitude: Double = -180.0
) : Parcelable {
    constructor(vararg points: LatLng) : this() {
        addPoints(*points)
    }

    constructor(points: List<LatLng>) : this() {
        addPoints(points)
    }

    /**
     * Swaps only when not empty, so the inverted sentinels of empty bounds survive. Any pair
     * passed inverted is swapped, e.g. GeoBounds(10.0, 20.0) keeps latitudes 10..20 but turns the
     * default longitudes into -180..180.
     */
    init {
        if (!isEmpty()) {
            if (minLatitude > maxLatitude) {
                val val1 = minLatitude
                val val2 = maxLatitude
                minLatitude = val2
                maxLatitude = val1
            }
            if (minLongitude > maxLongitude) {
                val val1 = minLongitude
                val val2 = maxLongitude
                minLongitude = val2
                maxLongitude = val1
            }
        }
    }

    class Builder {
        /**
         * Starts in the same inverted state that isEmpty checks, so build() with no points returns
         * empty bounds.
         */
        private var minLatitude = 90.0
        private var maxLatitude = -90.0
        private var minLongitude = 180.0
        private var maxLongitude = -180.0

        fun addPoint(point: LatLng): Builder {
            return addPoint(point.latitude, point.longitude)
        }

        fun addPoint(latitude: Double, longitude: Double): Builder {
            minLatitude = minLatitude.coerceAtMost(latitude)
            maxLatitude = maxLatitude.coerceAtLeast(latitude)
            minLongitude = minLongitude.coerceAtMost(longitude)
            maxLongitude = maxLongitude.coerceAtLeast(longitude)
            return this
        }

        fun addBounds(bounds: GeoBounds): Builder {
            // An empty argument contributes the corners (-90, -180) and (90, 180), so the result
            // spans the whole globe, unlike GeoBounds.addBounds.
            addPoint(bounds.maxLatitude, bounds.maxLongitude)
            addPoint(bounds.minLatitude, bounds.minLongitude)
            return this
        }

        fun build(): GeoBounds {
            return GeoBounds(minLatitude, maxLatitude, minLongitude, maxLongitude)
        }
    }

    fun clear() {
        // Restores the sentinel state, so isEmpty() is true again and the next added point sets
        // every bound.
        minLatitude = 90.0
        maxLatitude = -90.0
        minLongitude = 180.0
        maxLongitude = -180.0
    }

    fun contains(latLng: LatLng): Boolean {
        return contains(latLng.latitude, latLng.longitude)
    }

    /**
     * Returns true if the given bounds are fully inclosed inside this
     * bounds.
     * @param bounds The bounds to check
     * @return true if the bounds are fully inside this rectangle, or false,
     * if not
     */
    operator fun contains(bounds: GeoBounds): Boolean {
        return (maxLatitude >= bounds.maxLatitude
                && minLatitude <= bounds.minLatitude
                && maxLongitude >= bounds.maxLongitude
                && minLongitude <= bounds.minLongitude)
    }

    fun contains(latitude: Double, longitude: Double): Boolean {
        val result = (latitude <= maxLatitude && minLatitude <= latitude
                && longitude <= maxLongitude && minLongitude <= longitude)
        return result
    }

    fun addPoint(point: LatLng?) {
        if (point != null) {
            addPoint(point.latitude, point.longitude)
        }
    }

    fun addPoint(latitude: Double, longitude: Double) {
        // On empty bounds the sentinels lose every comparison, so the first point sets both min
        // and max, e.g. (48.1, 11.5) gives a zero-size box at that point.
        minLatitude = minLatitude.coerceAtMost(latitude)
        maxLatitude = maxLatitude.coerceAtLeast(latitude)
        minLongitude = minLongitude.coerceAtMost(longitude)
        maxLongitude = maxLongitude.coerceAtLeast(longitude)
    }

    /**
     * Grow this bounds to include the provided bounds
     *
     * @param bounds the bounds to add
     */
    fun addBounds(bounds: GeoBounds) {
        // Adding empty bounds changes nothing, because its inverted sentinels never win a min or
        // max comparison.
        minLatitude = minLatitude.coerceAtMost(bounds.minLatitude)
        maxLatitude = maxLatitude.coerceAtLeast(bounds.maxLatitude)
        minLongitude = minLongitude.coerceAtMost(bounds.minLongitude)
        maxLongitude = maxLongitude.coerceAtLeast(bounds.maxLongitude)
    }

    /**
     * Adds all points to the bounds, expanding the bounds to fit the points.
     *
     * @param points The points to be added to the bounds
     */
    fun addPoints(vararg points: LatLng) {
        points.forEach { addPoint(it) }
    }

    /**
     * Grow this bounds to include the provided points
     *
     * @param points the points to add to the bounds
     */
    fun addPoints(points: List<LatLng>) {
        for (position in points) {
            addPoint(position)
        }
    }

    /**
     * Like contains(GeoBounds), but with all values rounded to 6 decimal places
     * to circumvent precision issues
     */
    fun approximatelyContains(geoBounds: GeoBounds): Boolean {
        val factor = 10.0.pow(6)

        val approxMinLng = geoBounds.minLongitude * factor
        val _minLng = minLongitude * factor
        val approxMaxLng = geoBounds.maxLongitude * factor
        val _maxLng = maxLongitude * factor
        val approxMaxLat = geoBounds.maxLatitude * factor
        val _maxLat = maxLatitude * factor
        val approxMinLat = geoBounds.minLatitude * factor
        val _minLat = minLatitude * factor
        // Values are rounded to the nearest 1e-6 before comparing, e.g. 1.0000004 becomes
        // 1000000.4, then 1000000, then 1.0, so differences under 5e-7 do not count.
        val result = (approxMinLng.roundToLong() / factor >= _minLng.roundToLong() / factor) &&
                (approxMaxLng.roundToLong() / factor <= _maxLng.roundToLong() / factor) &&
                (approxMaxLat.roundToLong() / factor <= _maxLat.roundToLong() / factor) &&
                (approxMinLat.roundToLong() / factor >= _minLat.roundToLong() / factor)
        return result
    }

    /**
     * Returns true if every bound differs from the given bounds by at most 10^-digits.
     */
    fun isApproximatelyEqual(bounds: GeoBounds, digits: Int): Boolean {
        // For example, digits = 3 gives a tolerance of 0.001 on each of the four values.
        val tolerance = 10.0.pow(-digits)
        return abs(maxLatitude - bounds.maxLatitude) <= tolerance
                && abs(minLatitude - bounds.minLatitude) <= tolerance
                && abs(maxLongitude - bounds.maxLongitude) <= tolerance
                && abs(minLongitude - bounds.minLongitude) <= tolerance
    }

    /**
     * Get a key for this GeoBounds
     *
     * @return key based on max/min lat/lng bounds
     */
    val key: String
        get() = "$maxLatitude$minLatitude$maxLongitude$minLongitude"

    /**
     * Returns true if the given bounds intersect with this bounds.
     * @param bounds The bounds to check if they intersect this bounds
     * @return true if the given bounds intersect, false if not.
     */
    fun intersect(bounds: GeoBounds): Boolean {
        // Bounds touching this box's west or south edge count as intersecting, while touching its
        // east or north edge does not.
        return (bounds.minLongitude < maxLongitude
                && bounds.maxLongitude >= minLongitude
                && bounds.maxLatitude > minLatitude
                && bounds.minLatitude <= maxLatitude)
    }

    /**
     * Computes the approximate center of the Bounds.
     *
     * @return The Position corresponding to the approximate center of the Bounds.
     */
    fun getCenter(): LatLng {
        return LatLng((minLatitude + maxLatitude) * 0.5, (minLongitude + maxLongitude) * 0.5)
    }

    val deltaLatitude: Double
        get() = maxLatitude - minLatitude
    val deltaLongitude: Double
        get() = maxLongitude - minLongitude
    val northEast: LatLng
        get() = LatLng(maxLatitude, maxLongitude)
    val northWest: LatLng
        get() = LatLng(maxLatitude, minLongitude)
    val southEast: LatLng
        get() = LatLng(minLatitude, maxLongitude)
    val southWest: LatLng
        get() = LatLng(minLatitude, minLongitude)

    val isNull: Boolean
        get() =  maxLatitude == 0.0 && minLatitude == 0.0 && maxLongitude == 0.0 && minLongitude == 0.0

    val isNullOrEmpty: Boolean
        get() =  isNull || isEmpty()

    /**
     * Bounds without any added point keep their initial inverted values.
     * Therefore we check whether all values are still in that state.
     */
    fun isEmpty(): Boolean {
        return (maxLatitude == -90.0 && minLatitude == 90.0 && maxLongitude == -180.0 && minLongitude == 180.0)
    }

    /**
     * Create a string representation of bounds
     *
     *
     * @param precision value converted to the number of decimal places by getDigitCountForFloatPart
     * @return bounding box comma separated string
     */
    fun getBoundingBoxString(precision: Double): String {
        val format = getDigitCountForFloatPart(precision)
        val template = BOUNDING_BOX_STRING_FORMAT
        // The template escapes the first percent sign, so 2 digits yields "%.2f".
        val floatFormat = String.format(Locale.US, template, format)

        // Locale.US keeps the decimal point a dot so it cannot clash with the comma separator.
        // Output order is min lat, min lng, max lat, max lng, e.g. precision 10 gives
        // "1.23,4.56,7.89,10.11".
        return String.format(
            Locale.US,
            "$floatFormat$BOUNDING_BOX_SEPARATOR$floatFormat$BOUNDING_BOX_SEPARATOR$floatFormat$BOUNDING_BOX_SEPARATOR$floatFormat",
            minLatitude,
            minLongitude,
            maxLatitude,
            maxLongitude
        )
    }

    companion object {
        private const val BOUNDING_BOX_SEPARATOR = ","
        private const val BOUNDING_BOX_STRING_FORMAT = "%%.%df"

        /**
         * Convert incoming precision value to digit count.
         *
         * Up to 4 gives 0, up to 8 gives 1, up to 11 gives 2, up to 15 gives 3, anything above gives 4.
         *
         * @param precision precision value
         * @return integer value specifying the number of decimal places
         */
        @JvmStatic
        fun getDigitCountForFloatPart(precision: Double): Int {
            return if (precision <= 4) {
                0
            } else if (precision <= 8) {
                1
            } else if (precision <= 11) {
                2
            } else if (precision <= 15) {
                3
            } else {
                4
            }
        }
    }
}
