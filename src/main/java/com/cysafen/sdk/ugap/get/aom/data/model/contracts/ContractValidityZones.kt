/*
 * Serializable id/label pair for a validity zone, read by Gson from "id" and "zoneLabel".
 * TranslatorModelParsed reads the id as hexadecimal.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.contracts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContractValidityZones() : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("zoneLabel")
    var zoneLabel: String? = null

    /**
     * Builds a zone in code with both fields non-null.
     */
    constructor(id: String, zoneLabel: String) : this() {
        this.id = id
        this.zoneLabel = zoneLabel
    }

    override fun toString(): String {
        // The label is printed under the name "value", not "zoneLabel".
        return "ContractValidityZones(id='$id', value='$zoneLabel')"
    }
}
