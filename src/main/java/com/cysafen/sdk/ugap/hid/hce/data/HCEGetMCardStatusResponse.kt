/*
 * Gson model for a card status reply; each property is read from the JSON key in its
 * SerializedName annotation, and validationMode is parsed as a JSON boolean.
 */
package com.cysafen.sdk.ugap.hid.hce.data

import com.google.gson.annotations.SerializedName

internal data class HCEGetMCardStatusResponse(
    @SerializedName("expiration") val expiration: String,
    @SerializedName("id") val id: String,
    @SerializedName("serialNumber") val serialNumber: String,
    @SerializedName("status") val status: String,
    @SerializedName("validationMode") val validationMode: Boolean
)
