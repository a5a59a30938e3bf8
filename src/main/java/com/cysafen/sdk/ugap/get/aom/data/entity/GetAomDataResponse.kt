/*
 * Gson model of the AOM data response, with each field mapped to one JSON key. Several keys
 * contain hyphens, so the Kotlin names differ from the names on the wire. Every field is nullable
 * and defaults to null, so a key that is missing from the response leaves its field null.
 */
package com.cysafen.sdk.ugap.get.aom.data.entity

import com.cysafen.sdk.ugap.get.aom.data.model.AndroidReqs
import com.cysafen.sdk.ugap.get.aom.data.model.Eligibility
import com.cysafen.sdk.ugap.get.aom.data.model.ReadCommands.ReadCommands
import com.cysafen.sdk.ugap.get.aom.data.model.Version
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.ContractData
import com.cysafen.sdk.ugap.get.aom.data.model.environment.ContentEnvironment
import com.google.gson.annotations.SerializedName

data class GetAomDataResponse(
    @SerializedName("version") val version: Version? = null,
    @SerializedName("android-reqs") val android_reqs: AndroidReqs? = null,
    @SerializedName("contentEnvironment") val contentEnvironment: ContentEnvironment? = null,
    @SerializedName("contractData") val contractData: ContractData? = null,
    @SerializedName("content-read-commands") val readCommands: ReadCommands? = null,
    @SerializedName("eligibility") val eligibility: Eligibility? = null,
    @SerializedName("initFileHash") val initFileHash: String? = null

)
