/*
 * Gson-mapped body that pairs a Calypso id and an execution id with the results of executed card
 * commands.
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The results list is serialized under the key "card-exec-cmd" and must be a java.util.ArrayList,
 * not any Kotlin List.
 */
data class FinalizeRequest(
    @field:SerializedName(value = "calypso-id")
    val calypsoId: String,
    @field:SerializedName(value = "card-exec-id")
    val cardExecId: String,
    @field:SerializedName(value = "card-exec-cmd")
    val finalizeScriptResponse: ArrayList<FinalizeScriptResponse>
)
