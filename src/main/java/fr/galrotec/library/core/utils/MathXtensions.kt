package fr.galrotec.library.core.utils

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Central angle in radians between two points given in radians (haversine formula).
 */
fun distanceRadians(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val sinHalfDLat = sin((lat2 - lat1) / 2)
    val sinHalfDLng = sin((lng2 - lng1) / 2)
    val h = sinHalfDLat * sinHalfDLat + cos(lat1) * cos(lat2) * sinHalfDLng * sinHalfDLng
    return 2 * asin(sqrt(h.coerceIn(0.0, 1.0)))
}

/**
 * Integer power for a non-negative exponent: 2.pow(3) is 8.
 */
fun Int.pow(exponent: Int): Int {
    require(exponent >= 0) { "Negative exponent: $exponent" }
    var result = 1
    repeat(exponent) { result *= this }
    return result
}
