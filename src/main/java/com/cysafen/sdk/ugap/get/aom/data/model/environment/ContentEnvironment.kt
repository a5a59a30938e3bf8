/*
 * Groups a holder's environment data: a network id, lists of application issuer ids and profile
 * numbers, and holder data, all filled by Gson from matching JSON keys. Gson uses the no-arg
 * constructor, which starts every field at null, so a field stays null when its key is absent from
 * the JSON.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.environment

import com.cysafen.sdk.ugap.get.aom.data.model.environment.envNetworkID.EnvNetworkID
import com.cysafen.sdk.ugap.get.aom.data.model.environment.holderData.HolderData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContentEnvironment() : Serializable {
    @SerializedName("envNetworkId")
    var envNetworkId: EnvNetworkID? = null

    @SerializedName("envApplicationIssuerId")
    var envApplicationIssuerId: ArrayList<EnvApplicationIssuerID>? = null

    @SerializedName("holderData")
    var holderData: HolderData? = null

    @SerializedName("holderProfileNumber")
    var holderProfileNumber: ArrayList<HolderProfileNumber>? = null

    override fun toString(): String {
        return "ContentEnvironment(" +
                "envNetworkId='$envNetworkId'," +
                "envApplicationIssuerId='$envApplicationIssuerId'," +
                "holderData='$holderData', " +
                "holderProfileNumber='$holderProfileNumber')"
    }

    /**
     * Sets all four fields at once for code that builds an environment without JSON; the list
     * arguments are stored as the same references the caller passed.
     */
    constructor(
        envNetworkId: EnvNetworkID,
        envApplicationIssuerId: ArrayList<EnvApplicationIssuerID>, holderData: HolderData,
        holderProfileNumber: ArrayList<HolderProfileNumber>
    ) : this() {
        this.envNetworkId = envNetworkId
        this.envApplicationIssuerId = envApplicationIssuerId
        this.holderData = holderData
        this.holderProfileNumber = holderProfileNumber
    }
}
