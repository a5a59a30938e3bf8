/*
 * One script command, read as the header and input data strings from "header" and "data-in".
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

data class DeliverScriptCommand(
    @SerializedName("header")
    val header: String,
    @SerializedName("data-in")
    val dataIn: String
)
