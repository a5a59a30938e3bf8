/*
 * Serializable container holding two lists of CalypsoFile descriptors, filled by Gson under the
 * keys "buildFiles" and "consultFiles".
 */
package com.cysafen.sdk.ugap.get.aom.data.model.ReadCommands

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReadCommands() : Serializable {
    /**
     * Either list stays null, not empty, when its key is missing from the JSON, so callers must
     * check for null before iterating.
     */
    @SerializedName("buildFiles")
    var buildFiles: ArrayList<CalypsoFile>? = null

    @SerializedName("consultFiles")
    var consultFiles: ArrayList<CalypsoFile>? = null

    constructor(buildFiles: ArrayList<CalypsoFile>, consultFiles: ArrayList<CalypsoFile>) : this() {
        this.buildFiles = buildFiles
        this.consultFiles = consultFiles
    }

    override fun toString(): String {
        return "ReadCommands(buildFiles='$buildFiles', consultFiles='$consultFiles')"
    }
}
