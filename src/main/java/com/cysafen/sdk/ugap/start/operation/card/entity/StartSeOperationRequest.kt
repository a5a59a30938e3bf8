/*
 * Gson-mapped body of three strings keyed cardId, operationId and operationType.
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

/**
 * As in StartCalypsoSessionRequest, calypsoId goes out as cardId, but this body sends
 * operationType where that one sends ceb.
 */
data class StartSeOperationRequest(
    @SerializedName(value = "cardId")
    val calypsoId: String,
    @SerializedName(value = "operationId")
    val operationId: String,
    @SerializedName(value = "operationType")
    val operationType: String
)
