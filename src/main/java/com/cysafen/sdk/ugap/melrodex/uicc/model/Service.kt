/*
 * Describes one NFC service instance as five strings that Gson fills from the annotated keys.
 * Being Serializable, it can be passed as one value, and it offers an empty constructor and a full
 * one.
 */
package com.cysafen.sdk.ugap.melrodex.uicc.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Service : Serializable {

    @SerializedName("serviceNfcId")
    var serviceNfcId: String = ""

    @SerializedName("serviceNfcInstanceStatus")
    var serviceNfcInstanceStatus: String = ""

    @SerializedName("serviceNfcSetype")
    var serviceNfcSetype: String = ""

    @SerializedName("serviceNfcInstanceStatusSeid")
    var serviceNfcInstanceStatusSeid: String = ""

    /**
     * Only this field is nullable; the others start as empty strings, so when Gson builds the
     * object through the no-argument constructor, a missing key leaves "" rather than null.
     */
    @SerializedName("serviceNfcStatus")
    var serviceNfcStatus: String? = null

    constructor()

    /**
     * The parameters put status third, before setype and seid, which differs from the field order,
     * so positional callers must follow this signature.
     */
    constructor(
        serviceNfcId: String,
        serviceNfcInstanceStatus: String,
        serviceNfcStatus: String,
        serviceNfcSetype: String,
        serviceNfcInstanceStatusSeid: String
    ) : this() {

        this.serviceNfcId = serviceNfcId
        this.serviceNfcInstanceStatus = serviceNfcInstanceStatus
        this.serviceNfcStatus = serviceNfcStatus
        this.serviceNfcSetype = serviceNfcSetype
        this.serviceNfcInstanceStatusSeid = serviceNfcInstanceStatusSeid
    }

    override fun toString(): String {
        return "Contracts(serviceNfcId='$serviceNfcId', serviceNfcInstanceStatus='$serviceNfcInstanceStatus', serviceNfcStatus='$serviceNfcStatus', serviceNfcSetype='$serviceNfcSetype', serviceNfcInstanceStatusSeid='$serviceNfcInstanceStatusSeid')"
    }

}
