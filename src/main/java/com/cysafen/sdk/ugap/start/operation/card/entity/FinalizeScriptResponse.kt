/*
 * One executed card command as four strings, keyed header, data-in, data-out and sw.
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

/**
 * Instances are the elements of the list that FinalizeRequest sends under "card-exec-cmd".
 */
data class FinalizeScriptResponse(
    @field:SerializedName(value = "header")
    val header: String,
    @field:SerializedName(value = "data-in")
    val dataIn: String,
    @field:SerializedName(value = "data-out")
    val dataOut: String,
    @field:SerializedName(value = "sw")
    val sw: String,
)
