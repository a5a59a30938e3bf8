/*
 * Immutable Gson model of a start-operation response holding server APDU commands, the next
 * command, a status string, validated operation descriptors and an operation id, each nullable
 * because Gson leaves absent JSON keys null.
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDescriptorValidate
import com.google.gson.annotations.SerializedName

data class StartSeOperationResponse(
    @SerializedName("APDUServerCommands") val apduServerCommands: List<ApduServerCommand>?,
    @SerializedName("nextCommand") val nextCommand: NextCommand?,
    @SerializedName("operationStatus") val operationStatus: String?,
    @SerializedName("operationDescriptors") val operationDescriptors: ArrayList<OperationDescriptorValidate>?,
    @SerializedName("operationId") val operationId: String?
)
