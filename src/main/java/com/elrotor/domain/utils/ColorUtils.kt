/*
 * Darkens a #RRGGBB colour by scaling each channel toward black; invalid fractions or hex lengths
 * fail through require.
 */
package com.elrotor.domain.utils

object ColorUtils {
    fun getDarkColor(hex: String, percentDark: Float): String {
        require(percentDark in 0.0f..1.0f) { "percentDark must be between 0 and 1" }

        val cleanHex = hex.removePrefix("#")
        require(cleanHex.length == 6) { "Hex color must be in format #RRGGBB" }

        val r = cleanHex.substring(0, 2).toInt(16)
        val g = cleanHex.substring(2, 4).toInt(16)
        val b = cleanHex.substring(4, 6).toInt(16)

        // Each channel is multiplied by the remaining brightness and truncated, e.g. "#804020" at
        // 0.5 gives 128→64, 64→32, 32→16, so "#402010".
        val scale = 1.0f - percentDark
        val rDark = (r * scale).toInt().coerceIn(0, 255)
        val gDark = (g * scale).toInt().coerceIn(0, 255)
        val bDark = (b * scale).toInt().coerceIn(0, 255)

        return "#%02X%02X%02X".format(rDark, gDark, bDark)
    }
}
