/*
 * Authentication outcome: credentials on success, or an exception with mail address and status on
 * failure.
 */
package fr.galrotec.domain.account.data.models

sealed interface AuthResponseDomain {
    data class Success(val authCredentials: AuthCredentialsDomain) : AuthResponseDomain
    data class Error(val exception: Exception, val mailAddress: String, val status: String) :
        AuthResponseDomain
}
