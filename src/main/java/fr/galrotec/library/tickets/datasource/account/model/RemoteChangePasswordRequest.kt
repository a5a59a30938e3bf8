/*
 * Holds the current password, the new password and its confirmation for a password change, sent as
 * JSON under hyphenated keys.
 */
package fr.galrotec.library.tickets.datasource.account.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RemoteChangePasswordRequest(
    @JsonProperty("password")
    val password: String,
    @JsonProperty("password-new")
    val newPassword: String,
    @JsonProperty("password-confirm")
    val confirmPassword: String
)
