/*
 * Serializable holder-data model with two lists that Gson fills from the JSON keys
 * holderDataCardStatus and holderDataCommercialId. Both stay null when the no-argument constructor
 * is used or when a key is missing from the JSON.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.environment.holderData

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class HolderData() : Serializable {
    @SerializedName(value = "holderDataCardStatus")
    var holderDataCardStatus: ArrayList<HolderDataCardStatus>? = null
    @SerializedName(value = "holderDataCommercialId")
    var holderDataCommercialId: ArrayList<HolderDataCommercialId>? = null

    /**
     * Sets both lists at once; the non-null parameter types mean neither list is left null by this
     * constructor.
     */
    constructor(
        holderDataCardStatus: ArrayList<HolderDataCardStatus>,
        holderDataCommercialId: ArrayList<HolderDataCommercialId>
    ) : this() {
        this.holderDataCardStatus = holderDataCardStatus
        this.holderDataCommercialId = holderDataCommercialId
    }

    override fun toString(): String {
        return "HolderData(holderDataCardStatus='$holderDataCardStatus', holderDataCommercialID='$holderDataCommercialId')"
    }
}
