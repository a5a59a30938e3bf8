/*
 * Mutable Serializable pair of an integer id and a string value, mapped by Gson under the keys id
 * and value.
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class apduClientResponse : Serializable {
    @SerializedName("value")
    var value: String = ""

    @SerializedName("id")
    var id: Int = 0

    /**
     * The no-argument form keeps the defaults of id 0 and an empty value.
     */
    constructor()
    constructor(id: Int, value: String) {
        this.id = id
        this.value = value
    }

    override fun toString(): String {
        return "apduClientResponse(id='$id', value='$value)"
    }
}
