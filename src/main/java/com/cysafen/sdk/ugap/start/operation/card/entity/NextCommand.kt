/*
 * Gson-mapped pair of strings read from the method and path keys.
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

/**
 * Both properties are var, so instances can be changed after parsing.
 */
data class NextCommand(
    @field:SerializedName(value = "method")
    var method: String,
    @field:SerializedName(value = "path")
    var path: String
)
