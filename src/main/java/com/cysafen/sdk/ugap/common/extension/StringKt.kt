package com.cysafen.sdk.ugap.common.extension

import android.util.Base64

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Apply Android base64 Decode method
 * @return data decoded from this base64 string
 */
fun String.base64Decode(): ByteArray = Base64.decode(this, BASE64_FLAG)

/**
 * Encode current String to MD5
 * @return  a String representing the input String in MD5 hash format
 */
internal fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(this.toByteArray())
    // BigInteger drops leading zero digits, so the string is padded back to 32 lowercase hex
    // characters.
    return BigInteger(1, digest).toString(16).padStart(32, '0')
}

/**
 * Encode current String to a specific algorithm.
 * @param algorithm to use to encoding method
 * @return  a String representing the input String in [algorithm] hash format
 */
@Throws(NoSuchAlgorithmException::class)
internal fun String.hash(algorithm: String): String {
    val bytes = this.toByteArray()
    val md = MessageDigest.getInstance(algorithm)
    val digest = md.digest(bytes)
    // Each byte becomes two lowercase hex digits, so the length is twice the digest size.
    return digest.fold("", { str, it -> str + "%02x".format(it) })
}

/**
 * Encode current String to a SHA-256 format
 * @return  a String representing the input String in SHA-256 hash format
 */
@Throws(NoSuchAlgorithmException::class)
internal fun String.hash(): String {
    val bytes = this.toByteArray()
    val md = MessageDigest.getInstance("SHA-256")
    val digest = md.digest(bytes)
    // Output is always 64 lowercase hex characters.
    return digest.fold("", { str, it -> str + "%02x".format(it) })
}


/**
 * Transform a String to a byte array schema
 * @return  a byte array representing the input String
 */
internal fun String.hexStringToByteArray(): ByteArray {
    // The input must have an even length. Digits are read in pairs, e.g. "0aFF" gives [0x0A,
    // 0xFF].
    val result = ByteArray(length / 2)
    for (i in 0 until length step 2) {
        // Uppercasing makes lowercase digits match HEX_CHARS.
        val firstIndex = HEX_CHARS.indexOf(this[i].uppercaseChar())
        val secondIndex = HEX_CHARS.indexOf(this[i + 1].uppercaseChar())

        val octet = firstIndex.shl(4).or(secondIndex)
        result[i shr 1] = octet.toByte()
    }

    return result
}

private const val BASE64_FLAG = Base64.NO_WRAP
private const val HEX_CHARS = "0123456789ABCDEF"
