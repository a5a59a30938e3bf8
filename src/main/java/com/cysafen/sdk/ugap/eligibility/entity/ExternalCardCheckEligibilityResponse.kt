/*
 * Gson-mapped eligibility check response carrying a status string and OS version.
 */
package com.cysafen.sdk.ugap.eligibility.entity

import com.google.gson.annotations.SerializedName

data class ExternalCardCheckEligibilityResponse(
        @SerializedName("status") var status: String,
        @SerializedName("osVersion") var osVersion: String
)
