package com.calvevel.account.network.jwt

import com.google.gson.annotations.SerializedName

/**
 * Claims of a token payload, read with Gson by JsonWebTokenUtils.decodeJwt.
 */
data class JsonWebToken(
    val sub: String,
    val name: String,
    @SerializedName("legacy_id") val legacyId: String?,
    val picture: String?,
    val birthdate: String?,
    @SerializedName("given_name") val givenName: String?,
    @SerializedName("family_name") val familyName: String?,
    val email: String?,
    @SerializedName("preferred_username") val username: String?,
)
