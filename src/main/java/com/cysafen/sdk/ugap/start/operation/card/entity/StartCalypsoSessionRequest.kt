/*
 * Gson-mapped body of three strings: card id, operation id and ceb.
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

/**
 * The calypsoId property is serialized under the key cardId, not calypsoId.
 */
data class StartCalypsoSessionRequest(
    @field:SerializedName(value = "cardId")
    val calypsoId: String,
    @field:SerializedName(value = "operationId")
    val operationId: String,
    @field:SerializedName(value = "ceb")
    val ceb: String
)
