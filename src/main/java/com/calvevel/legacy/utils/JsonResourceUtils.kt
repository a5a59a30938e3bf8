/*
 * Reads JSONObject strings, treating missing keys and JSON null alike: one method falls back to a
 * default, the other to null.
 */
package com.calvevel.legacy.utils

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object JsonResourceUtils {
    const val EMPTY = ""

    @JvmOverloads
    @JvmStatic
    fun optString(jsonObject: JSONObject, key: String, default: String = EMPTY): String {
        // Checked first, since optString would turn a JSON null into the text "null".
        return if (jsonObject.isNull(key)) {
            default
        } else jsonObject.optString(key, default)
    }

    @JvmStatic
    fun optStringNullable(jsonObject: JSONObject, key: String): String? {
        return if (jsonObject.isNull(key)) {
            null
        } else jsonObject.optString(key)
    }
}
