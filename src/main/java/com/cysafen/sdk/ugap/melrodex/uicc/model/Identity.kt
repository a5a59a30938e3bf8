/*
 * Holds four string identifiers (device, SIM, ESE and package name) that Gson maps from the
 * annotated JSON keys, each starting as an empty string; being Serializable, the whole object can
 * be passed as one value.
 */
package com.cysafen.sdk.ugap.melrodex.uicc.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Identity : Serializable {

    @SerializedName("deviceId")
    var deviceId: String = ""

    /**
     * The JSON key here is "SIM", not the property name.
     */
    @SerializedName("SIM")
    var mICCID: String = ""

    @SerializedName("ESE")
    var eseID: String = ""

    @SerializedName("packageName")
    var packageName: String = ""

    constructor()

    constructor(deviceId: String, mICCID: String, eseID: String, packageName: String) : this() {
        this.deviceId = deviceId
        this.mICCID = mICCID
        this.eseID = eseID
        this.packageName = packageName
    }

    override fun toString(): String {
        return "Contracts(deviceId='$deviceId', mICCID='$mICCID', eseID='$eseID', packageName='$packageName')"
    }

}
