/*
 * Serializable descriptor of one file, giving its name, sfi, record count and record size, read by
 * Gson. ReadCommands groups these descriptors into two lists.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.ReadCommands

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson uses this no-argument form and fills the fields afterwards, so name and sfi stay null when
 * their keys are absent.
 */
class CalypsoFile() : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("sfi")
    var sfi: String? = null

    @SerializedName("nbRecords")
    var nbRecords: Int = 0

    @SerializedName("recordSize")
    var recordSize: Int = 0

    /**
     * Sets all four fields at once when building a descriptor in code rather than from JSON.
     */
    constructor(name: String, sfi: String, nbRecords: Int, recordSize: Int) : this() {
        this.name = name
        this.sfi = sfi
        this.nbRecords = nbRecords
        this.recordSize = recordSize
    }

    override fun toString(): String {
        return "CalypsoFile(name='$name', sfi='$sfi', nbRecords='$nbRecords', recordSize='$recordSize')"
    }
}
