/*
 * Gson-mapped request carrying card, operation and type ids, a ceb string and a list of client
 * APDU answers.
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

/**
 * apduClientResponses is written under the JSON key "apduClientAnswers", so renaming the property
 * leaves the wire name unchanged.
 */
data class GetDataRecordRequest(
    @SerializedName("cardId")
    val cardId: String,
    @SerializedName("apduClientAnswers")
    val apduClientResponses: List<apduClientResponse>,
    @SerializedName("operationId")
    val operationId: String,
    @SerializedName("operationType")
    val operationType: String,
    @SerializedName("ceb")
    val ceb: String
)
