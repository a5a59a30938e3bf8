/*
 * Wraps one card record as a string under the JSON key "record"; ProductOffer decodes it from
 * Base64 before parsing.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RecordData : Serializable {

    @SerializedName("record")
    var record: String? = null

    constructor()

    override fun toString(): String {
        return "RecordData(record='$record')"
    }

    constructor(record: String) : this() {
        this.record = record
    }

}
