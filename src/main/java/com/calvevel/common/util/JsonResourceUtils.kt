package com.calvevel.common.util

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object JsonResourceUtils {

    const val EMPTY = ""

    /**
     * Returns [default] when [key] is missing or holds a JSON `null` value,
     * where JSONObject.optString would resolve to the string "null".
     */
    @JvmStatic
    @JvmOverloads
    fun optString(
        jsonObject: JSONObject,
        key: String,
        default: String = EMPTY
    ): String {
        return if (jsonObject.isNull(key)) default
        else jsonObject.optString(key, default)
    }

    /**
     * Returns null when the key is missing or holds JSON null, instead of the text "null"; other
     * values come back as their string form.
     */
    @JvmStatic
    fun optStringNullable(
        jsonObject: JSONObject,
        key: String
    ): String? {
        return if (jsonObject.isNull(key)) null
        else jsonObject.optString(key)
    }
}
