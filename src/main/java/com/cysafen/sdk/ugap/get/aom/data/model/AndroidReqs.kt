/*
 * Serializable holder for an Android version range, filled by Gson from hyphenated JSON keys; any
 * key missing from the JSON leaves its field at an empty string or zero.
 */
package com.cysafen.sdk.ugap.get.aom.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AndroidReqs : Serializable {

    /**
     * The property names differ from the JSON keys, so only these SerializedName strings link
     * them; editing one stops that field from being read.
     */
    @SerializedName("min-version")
    var min_version: String = ""

    @SerializedName("min-sdk-version")
    var min_sdk_version: Int = 0

    @SerializedName("max-version")
    var max_version: String = ""

    @SerializedName("max-sdk-version")
    var max_sdk_version: Int = 0

    override fun toString(): String {
        return "AndroidReqs(min_version='$min_version', min_sdk_version='$min_sdk_version', max_version='$max_version', max_sdk_version='$max_sdk_version')"
    }
}
