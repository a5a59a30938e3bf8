package com.cysafen.sdk.ugap.common.extension

import android.util.Base64
import kotlin.math.ceil

/**
 * Get hexadecimal representation of this array
 */
internal fun ByteArray.toHex(): String {
    val sb = StringBuffer()
    for (b in this) {
        // Masking drops the sign extension from toInt, so 0xAB gives "AB" and not a negative
        // index.
        sb.append(HEX_CHARS[b.toInt() and 0xF0 ushr 4]).append(HEX_CHARS[b.toInt() and 0x0F])
    }
    return sb.toString()
}

/**
 * Read the bytes of this array as a big-endian integer value
 */
internal fun ByteArray.toInt(): Int {
    var value = 0
    for (i in 0 until size) {
        // Big-endian: [0x01, 0x02] gives 258. Past four bytes, the leading bytes shift out and
        // only the last four remain.
        value = value shl 8 or (this[i].toUByte().toInt() and 0xFF)
    }
    return value
}

/**
 * Get base64 flag value
 */
internal fun ByteArray.base64Flag(): Int {
    return BASE64_FLAG
}

/**
 * Apply Android base64 Decode method
 * @return data decoded from this base64 array
 */
internal fun ByteArray.base64Decode(): ByteArray {
    return Base64.decode(this, BASE64_FLAG)
}


/**
 * Apply Android base64 Encode method
 * @return base64 formatted data from byte array
 */
internal fun ByteArray.base64Encode(): ByteArray {
    return Base64.encode(this, BASE64_FLAG)
}

/**
 * Apply Android base64 Encode method
 * @return base64 formatted String from byte array
 */
internal fun ByteArray.base64EncodeToString(): String {
    return Base64.encodeToString(this, BASE64_FLAG)
}

/**
 * Split byte array into sub array List
 * @param divisor number of parts to split this array into, 0 to keep it whole
 * @return List of sub arrays
 */
internal fun ByteArray.split(divisor: Int): MutableList<ByteArray> {
    if (divisor == 0) {
        return arrayListOf(this)
    }
    // The chunk length is rounded down, so the part count can exceed divisor. For example, 10
    // bytes with divisor 3 gives chunks of 3, 3, 3 and 1.
    return this.chunkArray(maxOf(size / divisor, 1))
}

/**
 * Split byte array into sub array List
 * @param size length of sub array
 * @return List of sub array with lengths equal to [size]
 */
internal fun ByteArray.chunkArray(size: Int): MutableList<ByteArray> {
    // For example, 10 bytes with size 4 gives 3 chunks of 4, 4 and 2 bytes. Only the last chunk
    // can be shorter.
    val chunkCount = ceil(this.size.toDouble() / size).toInt() // rounded up
    val arrays = mutableListOf<ByteArray>()
    for (i in 0 until chunkCount) {
        val from = i * size
        val to = from + minOf(this.size - from, size)
        val array = ByteArray(size = to - from)
        System.arraycopy(this, from, array, 0, array.size)
        arrays.add(array)
    }
    return arrays
}

/**
 * Get the sub array starting at the given position, without the last byte
 * @param from position to start sub array
 * @return sub array from this array
 */
internal fun ByteArray.sub(from: Int): ByteArray {
    // For example, [A, B, C, D].sub(1) gives [B, C]. from must not exceed size - 1, or copyOfRange
    // throws.
    return this.copyOfRange(from, this.size - 1)
}

private val HEX_CHARS = "0123456789ABCDEF".toCharArray()
/**
 * NO_WRAP keeps the output on one line with no line breaks.
 */
private const val BASE64_FLAG = Base64.NO_WRAP
