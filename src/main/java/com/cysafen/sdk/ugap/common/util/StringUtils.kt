/*
 * Cuts strings to a maximum length, 140 characters by default; strings not longer are returned
 * unchanged.
 */
package com.cysafen.sdk.ugap.common.util

object StringUtils {
    private val TRUNCATE_SIZE = 140

    /**
     * A negative length makes substring throw.
     */
    fun truncate(str: String, length: Int): String {
        return if (str.length <= length) {
            str
        } else {
            str.substring(0, length)
        }
    }

    fun truncate(str: String): String {
        return truncate(str, TRUNCATE_SIZE)
    }
}
