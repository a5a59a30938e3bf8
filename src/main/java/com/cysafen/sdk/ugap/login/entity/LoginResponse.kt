package com.cysafen.sdk.ugap.login.entity

import com.google.gson.annotations.SerializedName

/**
 * Response of the login request.
 */
data class LoginResponse(@SerializedName("authorized") val authorized: Boolean,
                         @SerializedName("token") val token: String)
