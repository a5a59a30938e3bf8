/*
 * Wraps the list of ApduServerCommand items found under the JSON key "apduServerCommand".
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

data class CalypsoSessionResponse (

    @SerializedName("apduServerCommand")
    val apduServerCommand: List<ApduServerCommand>
)
