/*
 * Holds one authorized user entry as a Gson-mapped, Serializable value with a single commercial
 * holder identifier; the no-arg constructor leaves it null for Gson to fill.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.contracts.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AuthUser() : Serializable {

    @SerializedName("holderDataCommercialId")
    var holderDataCommercialId: String? = null

    override fun toString(): String {
        return "AuthUser(" +
                "holderDataCommercialId='${holderDataCommercialId}')"
    }

    constructor(holderDataCommercialId: String) : this() {
        this.holderDataCommercialId = holderDataCommercialId
    }
}
