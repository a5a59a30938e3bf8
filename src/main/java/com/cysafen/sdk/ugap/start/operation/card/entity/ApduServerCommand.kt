/*
 * Carries one server command, an integer id and a string, which Gson reads from the JSON keys "id"
 * and "value".
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class ApduServerCommand : Serializable {
    /**
     * The property name differs from its JSON key, so only this annotation ties it to "value".
     */
    @SerializedName("value")
    var APDUClientResponse = ""

    @SerializedName("id")
    var id = 0

    constructor() {}
    constructor(id: Int, APDUClientResponses: String) : this() {
        this.id = id
        APDUClientResponse = APDUClientResponses
    }

    override fun toString(): String {
        return "id='" + id + "', " +
                "value='" + APDUClientResponse + "')"
    }
}
