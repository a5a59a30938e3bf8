/*
 * Models the outcome of an authentication call as either Success, which carries credentials, or
 * Error, which carries the exception, the mail address and a status string; the companion holds
 * shared string constants for those fields.
 */
package fr.galrotec.library.api.bff.auth

import fr.galrotec.library.auth.data.model.AuthCredentials

sealed class AuthResponse {
    data class Success(
        val authCredentials: AuthCredentials
    ) : AuthResponse()

    data class Error(
        val exception: Exception,
        val mailAddress: String,
        val status: String
    ) : AuthResponse()

    companion object {
        const val AUTH_ERROR_STATUS_EMPTY_BODY = "Empty response body"
        const val AUTH_ERROR_EMPTY_EMAIL = ""
        const val AUTH_ERROR_STATUS_PENDING_EMAIL = "PENDING_EMAIL"
        const val AUTH_ERROR_STATUS_PENDING_EMAIL_IN_TIME = "PENDING_EMAIL_INTIME"
    }
}
