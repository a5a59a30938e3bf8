/*
 * Gson-mapped request body carrying a name and OS version for an eligibility check.
 */
package com.cysafen.sdk.ugap.eligibility.entity

import com.google.gson.annotations.SerializedName

data class ExternalCardCheckEligibilityRequest(
        @SerializedName("name") var name: String,
        @SerializedName("osVersion") var osVersion: String
)
