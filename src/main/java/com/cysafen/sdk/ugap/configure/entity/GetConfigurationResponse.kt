/*
 * Holds the configuration response that Gson maps from JSON into typed string and boolean fields,
 * using the key named in each SerializedName annotation.
 */
package com.cysafen.sdk.ugap.configure.entity

import com.google.gson.annotations.SerializedName

/**
 * Only ceb is declared nullable, so it is the one field whose absence the Kotlin types allow.
 */
data class GetConfigurationResponse(
    @SerializedName("FCM_API_KEY")
    var fcmApiKey: String,

    @SerializedName("FCM_APP_ID")
    var fcmAppId: String,

    @SerializedName("FCM_SENDER_ID")
    var fcmSenderId: String,

    @SerializedName("LOG_TURN_ON")
    var logTurnOn: Boolean,

    @SerializedName("AOM_WORKER_DELAY_ON")
    var aomWorkerDelayOn: Boolean,

    @SerializedName("PROXY_API_KEY")
    var proxyApiKey: String,

    @SerializedName("MELRODEX_PREPROD")
    var melrodexPreProd: Boolean,

    @SerializedName("SERVICE_NFC_ID")
    var serviceNfcId: String,

    @SerializedName("CERTIFICATE_SIGNATURE_SHA")
    var certificateSignatureSha: String,

    @SerializedName("ceb")
    var ceb: String?
)
