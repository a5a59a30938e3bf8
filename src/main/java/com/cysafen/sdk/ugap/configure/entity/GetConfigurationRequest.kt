package com.cysafen.sdk.ugap.configure.entity

import com.google.gson.annotations.SerializedName

/**
 * Request body for fetching the configuration; carries a single placeholder value.
 */
data class GetConfigurationRequest(
    @SerializedName("empty")
    var empty: String
)
