package com.calvevel.account.data.openid.features.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of the OpenID Connect UserInfo endpoint (standard claims).
 */
@Serializable
data class RemoteUser(
    @SerialName("sub") val sub: String,
    @SerialName("name") val name: String? = null,
    @SerialName("birthdate") val birthdate: String? = null,
    @SerialName("given_name") val givenName: String? = null,
    @SerialName("family_name") val familyName: String? = null,
    @SerialName("email") val email: String? = null,
    @SerialName("preferred_username") val username: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    @SerialName("email_verified") val isEmailVerified: Boolean? = null,
)
