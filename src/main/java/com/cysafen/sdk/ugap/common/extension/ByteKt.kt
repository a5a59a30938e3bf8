/*
 * Formats one byte as two uppercase hex digits, high nibble first, so 0xA5 gives "A5".
 */
package com.cysafen.sdk.ugap.common.extension

/**
 * Get hexadecimal representation of this byte
 */
fun Byte.toHex(): String {
    val sb = StringBuffer()
    sb
        .append(HEX_CHARS[this.toInt() and 0xF0 ushr 4])
        .append(HEX_CHARS[this.toInt() and 0x0F])
    return sb.toString()
}

private val HEX_CHARS = "0123456789ABCDEF".toCharArray()
