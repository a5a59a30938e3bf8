/*
 * Gson request body that carries an optional hash under the JSON key "hash".
 */
package com.cysafen.sdk.ugap.get.aom.data.entity

import com.google.gson.annotations.SerializedName

data class CheckInitDataRequest(
        @SerializedName("hash") val hash: String? = null
)
