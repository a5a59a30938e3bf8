/*
 * Top-level service report holding the platform version, OMAPI version, services and identities,
 * each null when absent.
 */
package com.cysafen.sdk.ugap.melrodex.uicc.model

import com.google.gson.annotations.SerializedName

data class UICCServiceInfo(
    @SerializedName("pfVersion")
    val pfVersion: String? = null,
    @SerializedName("services")
    val services: ArrayList<Service>? = null,
    @SerializedName("OMAPI Version")
    val OMAPIVersion: String? = null,
    @SerializedName("identity")
    val identities: ArrayList<Identity>? = null
)
