/*
 * Maps a script reply, whose hyphenated JSON keys need these annotations because they are not
 * valid Kotlin names.
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

data class DeliverResponse(
    @SerializedName("script-id")
    var scriptId: String,
    @SerializedName("script-cmd")
    var scriptCmd: ArrayList<DeliverScriptCommand>
)
