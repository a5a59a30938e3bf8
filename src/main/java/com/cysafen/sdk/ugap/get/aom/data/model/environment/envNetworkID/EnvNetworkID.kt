/*
 * Serializable pair of a Country and a Network that Gson fills from the JSON keys "country" and
 * "network"; either stays null when the no-argument constructor is used.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.environment.envNetworkID

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EnvNetworkID() : Serializable {
    @SerializedName(value = "country")
    var country: Country? = null
    @SerializedName(value = "network")
    var network: Network? = null

    constructor(country: Country, network: Network) : this() {
        this.country = country
        this.network = network
    }

    override fun toString(): String {
        return "EnvNetworkID(country='$country', network='$network')"
    }
}
