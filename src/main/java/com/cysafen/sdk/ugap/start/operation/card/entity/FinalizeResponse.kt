/*
 * Gson-mapped body holding one string read from the "sam-half-sign" key.
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

data class FinalizeResponse(
    @field:SerializedName(value = "sam-half-sign")
    val samHalfSign: String
)
