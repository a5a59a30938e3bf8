/*
 * Turns a hex color string, with or without a leading #, into a Long ARGB value, or null when
 * invalid.
 */
package com.garlano.present.common.parser

class ColorParser {
    fun parse(color: String): Long? {
        val cleanedColor = color.removePrefix("#")

        return try {
            val colorInt = cleanedColor.toLong(radix = 16)
            when (cleanedColor.length) {
                // RGB without alpha: force full opacity
                RGB_LENGTH -> colorInt or 0xFF000000L
                // Eight digits already carry alpha in the top byte, so "80FF0000" stays
                // 0x80FF0000.
                ARGB_LENGTH -> colorInt
                else -> null
            }
        } catch (e: NumberFormatException) {
            null
        }
    }

    private companion object {
        const val RGB_LENGTH = 6
        const val ARGB_LENGTH = 8
    }
}
