package com.cysafen.sdk.ugap.common.extension

/**
 * Get hexadecimal format of respective int, in two digits
 */
fun Int.toHexString(): String = Integer.toHexString(this or 0x100).substring(1).uppercase()

/**
 * Get hexadecimal format of respective int, in four digits
 */
fun Int.toLongHexString(): String = Integer.toHexString(this or 0x10000).substring(1).uppercase()
