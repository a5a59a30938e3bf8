/*
 * Extension helpers for spherical geometry and polyline decoding. They cover angle, distance,
 * bearing, heading and destination point between `LatLng` values, and turn an encoded polyline
 * string into a list of points. Angles are converted to radians for the trigonometry, and results
 * come back in degrees or, for distance, in metres using a sphere of radius 6371009.
 */
package fr.galrotec.library.core.geo

import fr.galrotec.library.core.utils.distanceRadians
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

// Reads one zig-zag encoded value of a polyline, 5 bits per character.
private inline fun readPolylineValue(function: () -> Char): Int {
    // Starting at 1 and subtracting an extra 1 per character folds the rounding into the sum. For
    // example, '?' gives b = -1 and result 0, so 0; '@' gives b = 0 and result 1, so -1; 'A' gives
    // b = 1 and result 2, so 1.
    var result = 1
    var shift = 0
    var b: Int
    do {
        // The 63 offset maps each printable character back to its 6-bit chunk. The loop continues
        // while the chunk is 0x1f or more after the extra subtraction.
        b = function().code - 63 - 1
        result += b shl shift
        shift += 5
    } while (b >= 0x1f)
    // The low bit carries the sign: odd values become negative through inversion, even values are
    // simply halved.
    return if (result and 1 != 0) (result shr 1).inv() else result shr 1
}

/**
 * Converts both points to radians and hands them to `distanceRadians`. `computeDistanceTo` scales
 * this angle by the sphere radius.
 */
fun LatLng.computeAngleWith(to: LatLng): Double =
    distanceRadians(
        Math.toRadians(latitude),
        Math.toRadians(longitude),
        Math.toRadians(to.latitude),
        Math.toRadians(to.longitude),
    )

/**
 * Initial great-circle bearing from this point to `to`, in degrees within -180..180, since atan2
 * returns -π..π.
 */
fun LatLng.computeBearing(to: LatLng): Double {
    val lat1 = Math.toRadians(latitude)
    val lon1 = Math.toRadians(longitude)
    val lat2 = Math.toRadians(to.latitude)
    val lon2 = Math.toRadians(to.longitude)
    val deltaLon = lon2 - lon1
    return Math.toDegrees(
        atan2(
            (sin(deltaLon) * cos(lat2)),
            (cos(lat1) * sin(lat2)) - (sin(lat1) * cos(lat2) * cos(deltaLon))
        )
    )
}

infix fun LatLng.computeDistanceTo(to: LatLng): Double = computeAngleWith(to) * 6371009

fun LatLng.computeHeading(to: LatLng): Double {
    val fromLat = Math.toRadians(latitude)
    val fromLng = Math.toRadians(longitude)
    val toLat = Math.toRadians(to.latitude)
    val toLng = Math.toRadians(to.longitude)
    val dLng = (toLng - fromLng)
    val heading = Math.toDegrees(
        atan2(
            sin(dLng) * cos(toLat),
            cos(fromLat) * sin(toLat) - sin(fromLat) * cos(toLat) * cos(dLng)
        )
    )
    return heading.coerceIn(-180.0, 180.0)
}

/**
 * Destination reached by travelling `distance` metres from this point along `bearing` degrees. A
 * distance of 0 gives dLng = 0 and the same latitude. The returned longitude is fromLng + dLng and
 * is not wrapped back into -180..180.
 */
fun LatLng.computeOffset(distance: Double, bearing: Double): LatLng {
    val distanceRadians: Double = distance / 6371009
    val bearingRadians: Double = Math.toRadians(bearing)
    val fromLatRadians: Double = Math.toRadians(latitude)
    val fromLngRadians: Double = Math.toRadians(longitude)
    val cosDistanceRadians: Double = cos(distanceRadians)
    val sinDistanceRadians: Double = sin(distanceRadians)
    val sinFromLatRadians: Double = sin(fromLatRadians)
    val cosFromLatRadians: Double = cos(fromLatRadians)
    val sinLatitude: Double =
        cosDistanceRadians * sinFromLatRadians + sinDistanceRadians * cosFromLatRadians * cos(
            bearingRadians
        )
    val dLng: Double =
        atan2(
            sinDistanceRadians * cosFromLatRadians * sin(bearingRadians),
            cosDistanceRadians - sinFromLatRadians * sinLatitude
        )
    return LatLng(latitude = Math.toDegrees(asin(sinLatitude)), longitude = Math.toDegrees(fromLngRadians + dLng))
}

/**
 * Each point is stored as a delta from the previous one, so lat and lng accumulate across
 * iterations before being scaled by 1e-5. An empty string yields an empty list. A string that ends
 * after a latitude value throws on the next index read.
 */
fun String.decodePolyline(): List<LatLng> {
    var index = 0
    val len = length
    var lat = 0
    var lng = 0

    return buildList {
        while (index < len) {
            lat += readPolylineValue { this@decodePolyline[index++] }
            lng += readPolylineValue { this@decodePolyline[index++] }

            add(
                LatLng(
                    latitude = lat * 1e-5,
                    longitude = lng * 1e-5,
                )
            )
        }
    }
}
