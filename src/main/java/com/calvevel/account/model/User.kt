/*
 * Immutable account profile: id and name are required; legacyId and picture must be passed but may
 * be null; the remaining fields default to null.
 */
package com.calvevel.account.model

data class User(
    val id: String,
    val name: String,
    val legacyId: String?,
    val picture: String?,
    val birthdate:String? = null,
    val givenName: String? = null,
    val familyName: String? = null,
    val email: String? = null,
    val username: String? = null,
    val phoneNumber:String? = null,
    val isEmailVerified:Boolean? = null
)
