/*
 * Groups the records of one card file with its sfi for Gson. calypsoFile is @Transient, so Gson
 * leaves it out of the JSON and Java serialization does not keep it; recordData defaults to an
 * empty list.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import com.cysafen.sdk.ugap.get.aom.data.model.ReadCommands.CalypsoFile
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RecordFile : Serializable {

    @Transient
    var calypsoFile: CalypsoFile? = null

    @SerializedName("recordData")
    var recordData: List<RecordData> = listOf()

    @SerializedName("sfi")
    var sfi: String? = null

    constructor()

    override fun toString(): String {
        return "RecordFile(sfi='$sfi', recordData='$recordData', calypsoFile='$calypsoFile')"
    }

    constructor(sfi: String?, recordData: List<RecordData>) : this() {
        this.sfi = sfi
        this.recordData = recordData
    }

}
