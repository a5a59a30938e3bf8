/*
 * Gson-mapped request that pairs a card id and an operation id with a list of apduClientResponse
 * items and a ceb string.
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

data class CalypsoSessionRequest (

    @SerializedName("cardId")
    val cardId: String,

    @SerializedName("apduClientResponses")
    val apduClientResponses: List<apduClientResponse>,

    @SerializedName("operationId")
    val operationId: String,

    @SerializedName("ceb")
    val ceb: String

)
