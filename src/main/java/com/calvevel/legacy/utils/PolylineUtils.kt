/*
 * Turns a list of coordinate pairs into a compact printable string. Each value is scaled by
 * 10^precision and rounded, and each point's second value, then its first, is written as its
 * difference from the previous point's same value, starting from zero.
 */
package com.calvevel.legacy.utils

import kotlin.math.pow
import kotlin.math.roundToLong

object PolylineUtils {
    private fun encodeValue(v: Long, sb: StringBuilder) {
        var value = v
        // The shift frees the low bit for the sign, and negatives are inverted, so -1 becomes 1
        // and 1 becomes 2. Each 5-bit chunk is written low first with 0x20 marking that more
        // follow, offset by 63 into printable characters.
        value = if (value < 0) (value shl 1).inv() else value shl 1
        while (value >= 0x20) {
            sb.append(Character.toChars(((0x20 or (value and 0x1f).toInt()) + 63)))
            value = value shr 5
        }
        sb.append(Character.toChars((value + 63).toInt()))
    }

    fun encode(path: List<DoubleArray>, precision: Int): String {
        val result = StringBuilder()
        val factor = 10.0.pow(precision.toDouble())
        var lastLat = 0L
        var lastLng = 0L
        for (point in path) {
            val lat = (point[0] * factor).roundToLong()
            val lng = (point[1] * factor).roundToLong()
            encodeValue(lng - lastLat, result)
            encodeValue(lat - lastLng, result)
            lastLng = lat
            lastLat = lng
        }
        return result.toString()
    }
}
