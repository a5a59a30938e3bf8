/*
 * Gson model for a check-status reply that adds device, library, SDK and wallet details to the
 * same card fields that HCEGetMCardStatusResponse holds. The properties are non-null in Kotlin,
 * but Gson can still leave them null when JSON keys are missing.
 */
package com.cysafen.sdk.ugap.hid.hce.data

import com.google.gson.annotations.SerializedName

internal data class HCECheckStatusResponse(
    @SerializedName("device") val device: String,
    @SerializedName("libHceVersion") val libHceVersion: String,
    @SerializedName("mCardStatus") val mCardStatus: String,
    @SerializedName("sdkVersion") val sdkVersion: String,
    @SerializedName("walletName") val walletName: String,
    @SerializedName("walletStatus") val walletStatus: String,
    @SerializedName("walletVersion") val walletVersion: String,
    @SerializedName("expiration") val expiration: String,
    @SerializedName("id") val id: String,
    @SerializedName("serialNumber") val serialNumber: String,
    @SerializedName("status") val status: String,
    @SerializedName("validationMode") val validationMode: Boolean
)
